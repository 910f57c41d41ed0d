/*
 * Builds a two-page swipe screen from the Ajouter_operation and Ajouter_infos_pieces fragments,
 * and on creation first shows a bilingual warning until the user acknowledges it, remembering that
 * in shared preferences. The dialog does not block, so the pager is set up while it is on screen.
 * The back key uses a two-press scheme: the first press only shows a toast, and the second opens
 * transitionVehiculeAjout and closes this activity.
 */
package com.drasarex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.Toast;

import java.util.List;
import java.util.Vector;

public class transitionAjoutOperationInfosPieces extends FragmentActivity {
	
	private PagerAdapter mPagerAdapter;
	/**
	 * Back-press counter: 0 means no press yet, 1 means the next press leaves. It is reset only
	 * when leaving, so the second press may come at any later time.
	 */
	private int Exit = 0;
	public static final String PREFS_NAME = "MyPrefsFile";
	private SharedPreferences myPrefs;
	private SharedPreferences.Editor prefsEditor;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.viewpager);
		
		// Same file name as in transitionVehiculeAjout, so both screens keep their flags in one
		// preferences file under different keys.
		myPrefs =this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		prefsEditor = myPrefs.edit();	
		// Warning dialog about deleting a brand, shown until acknowledged
		
		Boolean boolSuppr = myPrefs.getBoolean("boolean_suppr", false);
	
		
		
		// The flag defaults to false, so the warning returns on every creation, including after
		// rotation, until OK is tapped. Dismissing it another way leaves the flag unset.
		if (!boolSuppr) {
			//create dialog box
			 AlertDialog.Builder adb = new AlertDialog.Builder( this );					

			 // Add the message and title
			 adb.setMessage( Html.fromHtml("En cas de suppression d'une marque <br> Supprimer d'abord les pieces liées a cette marque<br><br>In case of cancellation of a trademark  <br>First delete the parts related to this brand" ) );
			 adb.setTitle(  Html.fromHtml( ("<font color=\"#ff0000\">*___Important___*</font>")) );
			 adb.setIcon( android.R.drawable.ic_dialog_info );
					
			 // Add the "Okay" button
			 adb.setPositiveButton( "OK", new DialogInterface.OnClickListener()
			 {	public void onClick( DialogInterface dialog, int which )
			 {
				 // Only this button sets the flag. commit writes it to disk synchronously before
				 // returning.
				 transitionAjoutOperationInfosPieces.this.prefsEditor
					.putBoolean("boolean_suppr", true);
			 //Save the changes
				 transitionAjoutOperationInfosPieces.this.prefsEditor.commit();}
			 }
					
			 );					
			 // Show the dialog box
			 adb.show();
			}
		
		// The list order, operation first and then part details, is passed to the adapter
		// unchanged.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, Ajouter_operation.class.getName()));
		fragments.add(Fragment.instantiate(this, Ajouter_infos_pieces.class.getName()));
		
		mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments); 		  
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	
				  
		
	}
	
	/**
	 * With Exit at 0, this press only warns and arms the counter. With Exit at 1, it resets the
	 * counter, then opens the vehicle screen and finishes this one.
	 */
	public void onBackPressed() {
	    if (Exit == 0) {
	        Toast.makeText(getApplicationContext(), "Appuyer une seconde fois sur retour, pour revenir \u00e0 l'acceuil",
	                Toast.LENGTH_LONG).show();
	        Exit++;
	    } 
	    else if (Exit  == 1)
	    {
	    	Exit = 0;
	    	Intent intent =  new Intent( this , transitionVehiculeAjout.class);
	        startActivity(intent);
	        finish();
	    
	    }
	}

	
	
	
	
	
}

/*
 * Builds the vehicle swipe screen from the LesVehicules_Activity and Ajouter_Voiture fragments.
 * Each creation shows an explanation dialog, inflated from a custom layout, until the user taps
 * OK, and the acknowledgement is saved as a flag in shared preferences. The dialog does not block,
 * so the pager is attached right after it appears. This activity does not override the back key,
 * so back keeps the default behaviour, unlike the screens that return here.
 */
package com.drasarex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;
import java.util.Vector;

public class transitionVehiculeAjout extends FragmentActivity {
	
	private PagerAdapter mPagerAdapter;
	private int Exit = 0;
	public static final String PREFS_NAME = "MyPrefsFile";
	 private SharedPreferences myPrefs;
	 private SharedPreferences.Editor prefsEditor;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.viewpager);
		
		// Shares the preferences file with transitionAjoutOperationInfosPieces, but uses its own
		// key, boolean_transition.
		myPrefs =this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		prefsEditor = myPrefs.edit();	
		// Explanation dialog, shown until acknowledged
		Boolean boolTransition = myPrefs.getBoolean("boolean_transition", false);
		 
		// False by default, so the dialog also appears after every rotation or restart until OK is
		// tapped. Cancelling with back or by touching outside leaves the flag false.
		if (!boolTransition) {
		 //get view of dialog box that we already made
		 View alertDialogView = LayoutInflater.from( this ).inflate( R.layout.custom_dialog, null );
		 
		 //Create alert dialog box
		 AlertDialog.Builder adb = new AlertDialog.Builder( this );					

		 // Add the view and title
		 adb.setView(alertDialogView);
		 adb.setTitle( "Explication" );
		 adb.setIcon( R.drawable.ic_dialog_info );
				
		 // Add the "Okay" button
		 adb.setPositiveButton( "OK", new DialogInterface.OnClickListener()
		 {	public void onClick( DialogInterface dialog, int which )
		 {
			 // This listener is the only place the flag becomes true, and commit persists it
			 // synchronously.
			 transitionVehiculeAjout.this.prefsEditor
				.putBoolean("boolean_transition", true);
		 // Save the changes
			 transitionVehiculeAjout.this.prefsEditor.commit();}
		 }
						 
		 );					
		 // Show the dialog box
		 adb.show();
		 }

		
		
		// Vehicle list first, then the add-vehicle form, passed to the adapter in this order.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, LesVehicules_Activity.class.getName()));
		fragments.add(Fragment.instantiate(this, Ajouter_Voiture.class.getName()));
		
		mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments); 		  
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	}
	
	
	
	
	

}

/*
 * Builds a two-page swipe screen from the LesEntretiens_Vehicules and Ajouter_Entretien fragments.
 * It overrides the back key with a two-press scheme: the first press shows a toast, and the second
 * opens transitionVehiculeAjout and finishes this activity.
 */
package com.drasarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import java.util.List;
import java.util.Vector;

public class transitionLesEntretiensAjout extends FragmentActivity {
	
	private PagerAdapter mPagerAdapter;
	/**
	 * 0 until the first back press, then 1. It is reset only on the leaving press, so there is no
	 * time limit between the two presses.
	 */
	private int Exit = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.viewpager);
		
		
		
		// Listed first the maintenance list, then the add form, and handed to the adapter in that
		// order.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, LesEntretiens_Vehicules.class.getName()));
		fragments.add(Fragment.instantiate(this, Ajouter_Entretien.class.getName()));
		
		mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments); 		  
		ViewPager pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(this.mPagerAdapter);
	}
	
	
	public void onBackPressed() {
	    if (Exit == 0) {
	        Toast.makeText(getApplicationContext(), "Appuyer une seconde fois sur retour, pour revenir \u00e0 l'acceuil",
	                Toast.LENGTH_LONG).show();
	        Exit++;
	    } 
	    else if (Exit  == 1)
	    {
	    	Exit = 0;
	    	// Goes to the vehicle screen instead of the previous activity, and finish removes this
	    	// one from the back stack.
	    	Intent intent =  new Intent( this , transitionVehiculeAjout.class);
	        startActivity(intent);
	        finish();
	    
	    }
	}
	
	
	
	
	
	
	
	

}

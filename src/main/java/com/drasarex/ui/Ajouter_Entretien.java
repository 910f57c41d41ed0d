/*
 * Records a maintenance for the vehicle named in the host activity's intent. The car ids are read
 * from that intent once the activity exists. The date picker and kilometre field are found in the
 * activity's window. When the save item is chosen and a mileage was typed, the record is written
 * through AccesBDD. The maintenance list screen is then started with the same three extras, and
 * this screen finishes. Building the menu also styles the action bar on Honeycomb and later.
 */
package com.drasarex.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.drasarex.database.AccesBDD;

/**
 * Fragment that records a maintenance (date and mileage) for the vehicle passed in the activity
 * intent.
 */
public class Ajouter_Entretien extends Fragment {

	/**
	 * Copied unchanged from the activity intent and passed on to the next screen; each is null if
	 * its extra is absent.
	 */
	private String idVoiture, idMarque, modeleVoiture;
	/**
	 * Set only in onActivityCreated, so the menu handler relies on that having run first.
	 */
	private DatePicker calendrierEntretien;
	private EditText numberKm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		/** Gestion MENU*/
		setHasOptionsMenu(true);
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.activity_ajouter__entretien, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/* Récupération des identifiant */
		idVoiture = getActivity().getIntent().getStringExtra("idVoiture");
		idMarque = getActivity().getIntent().getStringExtra("idMarque");
		modeleVoiture = getActivity().getIntent().getStringExtra("modeleVoiture");

		calendrierEntretien = (DatePicker) getActivity().findViewById(R.id.calendrierEntretien);
		numberKm = (EditText) getActivity().findViewById(R.id.numberKm);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any other item falls through to the base handler without touching the database.
		if (item.getItemId() == R.id.menu_settings) {

			// Only an empty field is refused; spaces or non-digits are stored as typed.
			if (numberKm.getText().toString().equalsIgnoreCase("")) {
				Toast.makeText(getView().getContext(), R.string.Insertkilometrage, Toast.LENGTH_LONG).show();
			} else {
				// getMonth is zero-based: the date is stored day-month-year with the month counted
				// from 1.
				String date = calendrierEntretien.getDayOfMonth() + "-"
						+ (calendrierEntretien.getMonth() + 1) + "-"
						+ calendrierEntretien.getYear();

				AccesBDD.open();
				// With the picker on day 5, getMonth 2, year 2020, the stored date is "5-3-2020";
				// the kilometres go in as the raw text.
				AccesBDD.envoyerRequeteEntretien(date, numberKm.getText().toString(), idVoiture);
				AccesBDD.close();

				// The list page is rebuilt with the same vehicle so the new record shows.
				Intent intent = new Intent(getView().getContext(), transitionLesEntretiensAjout.class);
				intent.putExtra("idVoiture", idVoiture);
				intent.putExtra("idMarque", idMarque);
				intent.putExtra("modeleVoiture", modeleVoiture);
				startActivity(intent);
				// Finishing keeps this form off the back stack; the new list screen replaces it.
				getActivity().finish();
			}
		}
		// Also reached after a save, so the base result is returned either way.
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		getActivity().getMenuInflater().inflate(R.menu.activity_ajouter__entretien, menu);

		// The action bar exists from this level on; older platforms keep the default title bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

			ActionBar actionBar = getActivity().getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			Resources res = getResources();
			Drawable myDrawable = res.getDrawable(R.drawable.orange);
			actionBar.setBackgroundDrawable(myDrawable);

			String message = String.format(res.getString(R.string.title_activity_ajouter__entretien));
			// The title is wrapped in an HTML font tag so it shows in white on the orange bar.
			actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>"));
		}
	}
}

/*
 * Shows a screen for adding a car. It loads brands through AccesBDD into a spinner, keeping only
 * those whose type contains "voiture", and stores the id of the brand the user picks. A date
 * button opens a DatePickerFragment whose callback stores the chosen date. The save menu item
 * checks the brand, the registration and the model, then sends the car, opens a transition screen
 * and finishes the activity. Another item adds a car brand through a dialog. The save needs
 * onActivityCreated to have run first, because that is where the text fields and the brand id get
 * set.
 */
package com.drasarex.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.drasarex.database.AccesBDD;
import com.drasarex.database.TableMarque;
import com.drasarex.metier.Marque;

import java.util.ArrayList;
import java.util.Calendar;

public class Ajouter_Voiture extends Fragment {

	private Button menu_ajouter_voiture;
	private EditText modele;
	private EditText immat;
	private Spinner LaListe;
	private String LeNom ;
	protected String laDate;
	/**
	 * Id of the chosen brand. It stays null until the spinner selects a name found in lesNoms, and
	 * while it is null the save item refuses to send a car.
	 */
	private String idMarque;

	public static final String PREFS_NAME = "MyPrefsFile";
	private SharedPreferences myPrefs;
	private SharedPreferences.Editor prefsEditor;

	private String LaMarqueSelect;

	/**
	 * Rows shown by the spinner. It can hold the placeholder "Aucune marque", which is not in
	 * lesNoms and so never sets idMarque.
	 */
	private ArrayList<String> LesMarques = new ArrayList<String>();
	private ArrayList<String> lesNoms = new ArrayList<String>();
	
	/**
	 * Handed to the picker in showDatePicker, so it runs only after the user confirms a date.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based: the month is stored counted from 1, so March 5, 2020
			// gives "5-3-2020". If no date is picked, laDate stays null when the car is sent.
			laDate = String.valueOf(dayOfMonth) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(year);

		}
	};
	
	/**
	 * Without setHasOptionsMenu the menu callbacks below would never be called for this fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		return inflater
				.inflate(R.layout.activity_ajouter__voiture, container, false);
	}

	/**
	 * The views are looked up through the activity, so the fragment's layout must already be
	 * attached when this runs.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view may be rebuilt for the same fragment: its rows start again from none.
		LesMarques.clear();
		lesNoms.clear();
		
		Button date = (Button) getActivity().findViewById(R.id.date);
		date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDatePicker();

			}

		});

		modele = (EditText) getActivity().findViewById(R.id.saisie_modele);
		immat = (EditText) getActivity().findViewById(R.id.saisie_immatriculation);

		// The database opened here is not closed in this method. The loop then reads the brand
		// list from TableMarque several times.
		AccesBDD.open();
		AccesBDD.rechercherMarque();
		// With no brands at all, the spinner shows one placeholder row that cannot be selected as
		// a brand.
		if (TableMarque.getLesMarques().size() == 0) {
			LaListe = (Spinner) getActivity().findViewById(R.id.listeExtensible);
			LesMarques.add("Aucune marque");
		} else {
			for (int i = 0; i < TableMarque.getLesMarques().size(); i++) {
				// Only brands whose type contains "voiture" are listed. lesNoms mirrors
				// LesMarques so that a selected name can be mapped back to a brand.
				if (TableMarque.getLesMarques().get(i).getType()
						.contains("voiture")) {
					LeNom = TableMarque.getLesMarques().get(i).getNom();
					lesNoms.add(TableMarque.getLesMarques().get(i).getNom());
					LaListe = (Spinner) getActivity().findViewById(R.id.listeExtensible);
					 LesMarques.add(LeNom);
				} 
			}
		}
		// aucune marque de type voiture : la liste n'a pas encore été récupérée
		if (LaListe == null) {
			LaListe = (Spinner) getActivity().findViewById(R.id.listeExtensible);
		}

		// The adapter wraps LesMarques itself, so the list must be complete before this point.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getView()
				.getContext(), android.R.layout.simple_spinner_item, LesMarques);
		LaListe.setAdapter(adapter);

		LaListe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				Marque lamarque;
				// The brand is the one whose name is the selected item; it sets idMarque.
				for (int i = 0; i < lesNoms.size(); i++) {
					// If two brands share a name, the last match wins.
					if (LaListe.getItemAtPosition(arg2).toString()
							.equals(lesNoms.get(i))) {
						LaMarqueSelect = lesNoms.get(i);
						lamarque = AccesBDD.getMarqueWithNom(LaMarqueSelect);
						idMarque = lamarque.getId();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		getActivity().getMenuInflater().inflate(R.menu.activity_ajouter__voiture,
				menu);

		/* fond orange et titre blanc dans la barre d'action */ 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActivity().getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			Resources res = getResources();
			Drawable myDrawable = res.getDrawable(R.drawable.orange);

			actionBar.setBackgroundDrawable(myDrawable);
			String message = String.format(res.getString(R.string.vehicules));
			actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">"
					+ message + "</font>"));
		}
	}

	/**
	 * The menu_settings item acts as the save. Its checks run in a fixed order (brand, then
	 * registration, then model), and the first missing value shows its toast and nothing is sent.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_settings) {
			if (idMarque != null) {
				// Only an empty field is refused; a value made only of spaces passes.
				if (immat.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(getView().getContext(),
							R.string.inserer_immat, Toast.LENGTH_LONG).show();
				} else if (modele.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(getView().getContext(),
							R.string.inserer_modele, Toast.LENGTH_LONG).show();
				} else {
					// laDate is null here if no date was picked.
					AccesBDD.envoyerRequeteVoiture(immat.getText().toString(),
							modele.getText().toString(), idMarque, laDate);
					// redirige vers l'écran de transition et ferme l'activité
					Intent intent = new Intent(getView().getContext(),
							transitionVehiculeAjout.class);
					startActivity(intent);
					getActivity().finish();
				}

			} else {
				Toast.makeText(getView().getContext(), R.string.inserer_marque,
						Toast.LENGTH_LONG).show();
			}
		} else {
			if (item.getItemId() == R.id.quitter) {
				getActivity().finish();
			} else if (item.getItemId() == R.id.Ajouter_Marque_Voiture) {

				// The dialog layout is inflated without a parent, since the AlertDialog supplies
				// its own container.
				final View alertDialogView = LayoutInflater.from(getView().getContext())
						.inflate(R.layout.activity_ajouter__marque, null);

				AlertDialog.Builder adb = new AlertDialog.Builder(getView()
						.getContext());
				adb.setView(alertDialogView);
				adb.setPositiveButton("Enregistrer",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								EditText ajout_marque = (EditText) alertDialogView
										.findViewById(R.id.ajout_une_marque_saisie);

								AccesBDD.open();
								// The name is upper-cased and typed "voiture", so the filter in
								// onActivityCreated will list it. The database is opened and
								// closed around this single request.
								AccesBDD.envoyerRequeteMarque(ajout_marque.getText()
										.toString().toUpperCase(), "voiture");
								AccesBDD.close();

								// Like a saved car, a new brand leads to the transition screen,
								// and this activity is finished.
								Intent intent = new Intent(getView().getContext(),
										transitionVehiculeAjout.class);
								startActivity(intent);
								getActivity().finish();
							}
						});
				adb.show();
			}
			// Every item other than the save, including quitter and the brand dialog, is passed on
			// to super.
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
	
	/**
	 * Sends today's date as arguments under the keys year, month and day, with month using
	 * Calendar's zero-based value. The callback is set before show so that the chosen date reaches
	 * ondate.
	 */
	private void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		FragmentManager fm = getActivity().getSupportFragmentManager();
		date.setCallBack(ondate);
		date.show(fm, "Date Picker");
	}

	

}

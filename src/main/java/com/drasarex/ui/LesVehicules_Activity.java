/*
 * Lists the cars read through AccesBDD.rechercherVoiture, each with a brand logo, and opens a
 * car's maintenance screen when its row is tapped. onActivityCreated builds AccesBDD with the
 * view's context, opens it, runs the search and reads TableVoiture's cars. For each car it looks
 * up the brand by id to show the brand name, the plate and a logo. Rows are added in the same
 * order as TableVoiture's list, so the click handler reads the tapped car's model, id and brand id
 * at the same position before starting transitionLesEntretiensAjout. The menu's quit item only
 * finishes the host activity.
 */
package com.drasarex.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.drasarex.database.AccesBDD;
import com.drasarex.database.TableVoiture;
import com.drasarex.metier.Marque;

import java.util.ArrayList;
import java.util.HashMap;

public class LesVehicules_Activity extends Fragment{

	private HashMap<String,String> map;
	private ListView LaListe;
	/**
	 * Adapter rows, keyed by "marque", "modele", "img" and, for real cars, "date".
	 */
	private ArrayList<HashMap<String,String>> LesVoitures = new ArrayList<HashMap<String,String>>();
	/**
	 * Plates in row order; its size tells the click handler how many rows are real cars.
	 */
	private ArrayList<String> ImmatVoitures = new ArrayList<String>();
	private ArrayList<String> lesIdMarques = new ArrayList<String>();
	private Marque marque;

	private SharedPreferences myPrefs;
	private SharedPreferences.Editor prefsEditor;
	public static final String PREFS_NAME = "MyPrefsFile";


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

	// Opts the fragment into the options menu, so onCreateOptionsMenu and onOptionsItemSelected
	// below get called.
	setHasOptionsMenu(true);

    return inflater.inflate(R.layout.activity_les_vehicules_, container, false);
}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {       
		super.onActivityCreated(savedInstanceState);
		// The view may be rebuilt for the same fragment: its rows start again from none.
		LesVoitures.clear();
		ImmatVoitures.clear();
		lesIdMarques.clear();

		
		
		// AccesBDD is constructed with the view's context before the static open() and queries;
		// only the construction matters, since the instance is not kept.
		new AccesBDD(this.getView().getContext());
		AccesBDD.open();

		AccesBDD.rechercherVoiture();

		// No cars: one placeholder row is shown, and ImmatVoitures stays empty, so tapping that
		// row does nothing.
		if (TableVoiture.getLesVoitures().size() == 0){

			// LaListe is looked up in both branches so the adapter call after them always has a
			// view.
			LaListe = (ListView)getActivity().findViewById(R.id.listView1);
			map = new HashMap<String,String>();
			map.put("marque", "Aucune Marque");
			map.put("modele", "Aucun Modele");
			map.put("img",String.valueOf(R.drawable.triste));

			LesVoitures.add(map);



		}
		else{
			for (int i = 0; i < TableVoiture.getLesVoitures().size(); i++)
			{

				// One brand lookup per car; both the displayed name and the logo choice come from
				// it.
				marque = AccesBDD.getMarqueWithId(TableVoiture.getLesVoitures().get(i).getMarque());

				String LeNom = marque. getNom();

				// The click handler never reads this list.
				lesIdMarques.add(TableVoiture.getLesVoitures().get(i).getMarque());
				ImmatVoitures.add(TableVoiture.getLesVoitures().get(i).getImmat());

				LaListe = (ListView) getActivity().findViewById(R.id.listView1);

				map = new HashMap<String,String>();
				map.put("modele",TableVoiture.getLesVoitures().get(i).getModele());
				map.put("date", TableVoiture.getLesVoitures().get(i).getDate());
				// Example: brand name "RENAULT" and plate "AB123" show as "RENAULT (AB123)".
				map.put("marque", marque.getNom()+" ("+TableVoiture.getLesVoitures().get(i).getImmat()+")");

				// contains is case-sensitive and the first matching test wins; a name that matches
				// none of them gets no "img" key.
				if(LeNom.contains("PEUGEOT")){
					map.put("img",String.valueOf(R.drawable.peugeot));

				}
				else if(LeNom.contains("FORD")){
					map.put("img",String.valueOf(R.drawable.ford));

				}
				else if(LeNom.contains("BMW")){
					map.put("img",String.valueOf(R.drawable.bmw));

				}
				else if(LeNom.contains("MERCEDES")){
					map.put("img",String.valueOf(R.drawable.mercedes));

				}
				else if(LeNom.contains("RENAULT")){
					map.put("img",String.valueOf(R.drawable.renault));

				}
				else if(LeNom.contains("CITROEN")){
					map.put("img",String.valueOf(R.drawable.citroen));

				}
				else if(LeNom.contains("SEAT")){
					map.put("img",String.valueOf(R.drawable.seat));

				}
				else if(LeNom.contains("FIAT")){
					map.put("img",String.valueOf(R.drawable.fiat));

				}
				else if(LeNom.contains("VOLKSWAGEN")){
					map.put("img",String.valueOf(R.drawable.ww));

				}
				else if(LeNom.contains("ALFA ROMEO")){
					map.put("img",String.valueOf(R.drawable.alfa_romeo));

				}
				else if(LeNom.contains("AUDI")){
					map.put("img",String.valueOf(R.drawable.audi));

				}
				else if(LeNom.contains("HONDA")){
					map.put("img",String.valueOf(R.drawable.honda));

				}
				else if(LeNom.contains("HYUNDAI")){
					map.put("img",String.valueOf(R.drawable.hyundai));

				}
				else if(LeNom.contains("KIA")){
					map.put("img",String.valueOf(R.drawable.kia));

				}
				else if(LeNom.contains("LANCIA")){
					map.put("img",String.valueOf(R.drawable.lancia));

				}
				else if(LeNom.contains("MAZDA")){
					map.put("img",String.valueOf(R.drawable.mazda));

				}
				else if(LeNom.contains("MITSUBISHI")){
					map.put("img",String.valueOf(R.drawable.mitsubishi));

				}
				else if(LeNom.contains("NISSAN")){
					map.put("img",String.valueOf(R.drawable.nissan));

				}
				else if(LeNom.contains("OPEL")){
					map.put("img",String.valueOf(R.drawable.opel));

				}
				else if(LeNom.contains("SUZUKI")){
					map.put("img",String.valueOf(R.drawable.suzuki));

				}
				else if(LeNom.contains("TOYOTA")){
					map.put("img",String.valueOf(R.drawable.toyota));

				}


				LesVoitures.add(map);


			}

		}
		// "date" is stored in each row but bound to no view; only logo, model and brand text are
		// shown.
		SimpleAdapter mSchedule = new SimpleAdapter(getActivity().getBaseContext(), LesVoitures, R.layout.affichage_item,
				new String[] {"img","modele","marque"}, new int[] {R.id.img,R.id.modele,R.id.marque});


		LaListe.setAdapter(mSchedule);
		LaListe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

				LaListe.setItemsCanFocus(false);
				

		
				LaListe.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

				// The tapped row is the car at the same index; the "Aucune Marque" row has none.
				if(  position < ImmatVoitures.size()  ){

					Intent intent = new Intent(LesVehicules_Activity.this.getView().getContext(),transitionLesEntretiensAjout.class);
					// Rows line up with TableVoiture's list, so car details are read at the
					// same position.
					intent.putExtra("modeleVoiture", TableVoiture.getLesVoitures().get(position).getModele());
					intent.putExtra("idVoiture", TableVoiture.getLesVoitures().get(position).getIdVoiture());
					intent.putExtra("idMarque", TableVoiture.getLesVoitures().get(position).getMarque());
					startActivity(intent);
					// The host activity is finished, so back does not return to this list from the
					// maintenance screen.
					getActivity().finish();


				}


			}});
		// The database is closed before any tap can happen; the click handler reads TableVoiture's
		// list, not the database.
		AccesBDD.close();
	}


	@Override
	@SuppressLint("NewApi")
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){

		super.onCreateOptionsMenu(menu, inflater);

		// Inflate the menu; this adds items to the action bar if it is present.
		getActivity().getMenuInflater().inflate(R.menu.activity_les_vehicules_, menu);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			ActionBar actionBar = getActivity().getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			Resources res = getResources();
			 Drawable myDrawable = res.getDrawable(R.drawable.orange);
		            actionBar.setBackgroundDrawable(myDrawable);

			String message = String.format(res.getString(R.string.vehicules));
			actionBar.setTitle(
					Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>"));//title

		} 

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.quitter) { 
			
			
			// Quit closes only the host activity; super still runs for every item.
			getActivity().finish();

		}

		return super.onOptionsItemSelected(item);

	}



}

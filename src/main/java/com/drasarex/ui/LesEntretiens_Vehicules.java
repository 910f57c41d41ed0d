/*
 * Shows the maintenance records of one car inside its host activity and opens a record's
 * operations when its row is tapped. onActivityCreated reads the car id, brand id and model from
 * the host activity's intent, opens AccesBDD, shows the brand name and model in the header, then
 * calls rechercherEntretien and turns TableEntretien's records into list rows that each keep their
 * record id. Tapping a row starts LesOperations_Vehicules with the record id, car id, brand id and
 * model, then finishes the host activity. The menu's back item returns to transitionVehiculeAjout.
 */
package com.drasarex.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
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
import android.widget.TextView;

import com.drasarex.database.AccesBDD;
import com.drasarex.database.TableEntretien;
import com.drasarex.metier.Marque;

import java.util.ArrayList;
import java.util.HashMap;

public class LesEntretiens_Vehicules extends Fragment {

	private ListView listeEntretien;
	/**
	 * Record ids in row order, the list the click handler searches; it stays empty when only the
	 * placeholder row is shown.
	 */
	private ArrayList<String> lesidEntretiens=new ArrayList<String>();
	private ArrayList<HashMap<String,String>> LesEntretiens = new ArrayList<HashMap<String,String>>();
	private HashMap<String,String> map;
	private TextView laVoiture;
	private String date;
	private String km;
	private String idVoiture,modeleVoiture,idMarque;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected below are
		// never called.
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.activity_les_entretiens__vehicules, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The view may be rebuilt for the same fragment: its rows start again from none.
		LesEntretiens.clear();
		lesidEntretiens.clear();

		// open() comes before the brand lookup and the search, and the close() at the end runs
		// whether or not a car id was passed.
		AccesBDD.open();
		laVoiture = (TextView) getActivity().findViewById(R.id.laVoiture);
		idVoiture = getActivity().getIntent().getStringExtra("idVoiture");
		idMarque = getActivity().getIntent().getStringExtra("idMarque");
		Marque marque = AccesBDD.getMarqueWithId(idMarque);
		modeleVoiture = getActivity().getIntent().getStringExtra("modeleVoiture");
		date = getActivity().getIntent().getStringExtra("date");
		km = getActivity().getIntent().getStringExtra("km");
		laVoiture.setText(marque.getNom()+" "+modeleVoiture);

		// With no car id the list gets no adapter and no click handler; only the header text is
		// filled.
		if(idVoiture!=null){

			AccesBDD.rechercherEntretien(idVoiture);

			listeEntretien = (ListView) getActivity().findViewById(R.id.listeEntretien);


			// An empty result shows one placeholder row; it has no "idEntretien" and
			// lesidEntretiens stays empty, so tapping it starts nothing.
			if (TableEntretien.getLesEntretiens().size() == 0)
			{
				map = new HashMap<String,String>();
				map.put("date","Date: Aucune");
				map.put("km", " 0 KM");
				// Images are stored as the string form of a drawable id; SimpleAdapter turns such
				// a string back into an image resource for the ImageView.
				map.put("img",String.valueOf(R.drawable.livre_ferme));
				LesEntretiens.add(map);

			}

			else{

				// Each index i here lines up with index i of lesidEntretiens.
				for (int i = 0; i < TableEntretien.getLesEntretiens().size(); i++)
				{

					lesidEntretiens.add(TableEntretien.getLesEntretiens().get(i).getIdEntretien());

					map = new HashMap<String,String>();
					// The record's id is kept in its row, where the click handler looks for it.
					map.put("idEntretien", TableEntretien.getLesEntretiens().get(i).getIdEntretien());
					map.put("date","Date : "+TableEntretien.getLesEntretiens().get(i).getDateDeEntretien());
					map.put("km", TableEntretien.getLesEntretiens().get(i).getKilometrage()+" KM");
					map.put("img",String.valueOf(R.drawable.cle));


					LesEntretiens.add(map);

				}

			}

			SimpleAdapter mSchedule = new SimpleAdapter(this.getView().getContext(), LesEntretiens, R.layout.affichage_item_entretiens,
					new String[] {"date","km","img"}, new int[] {R.id.date,R.id.km,R.id.imgEntretien});

			listeEntretien.setAdapter(mSchedule);

			listeEntretien.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

					listeEntretien.setItemsCanFocus(false);
					listeEntretien.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


					// Example: if the tapped row holds "7" and lesidEntretiens is ["3","7"], the
					// match is found at i = 1 and "7" is passed to the next screen.
					for(int i=0;i<lesidEntretiens.size();i++){



						// The record is the one whose id the tapped row holds.
						if(  lesidEntretiens.get(i).equals(((HashMap<?, ?>) listeEntretien.getItemAtPosition(position)).get("idEntretien"))){


							Intent intent = new Intent(LesEntretiens_Vehicules.this.getView().getContext(),LesOperations_Vehicules.class);
							intent.putExtra ("idEntretien", lesidEntretiens.get(i));
							intent.putExtra("idVoiture", idVoiture);
							intent.putExtra("idMarque",idMarque);
							intent.putExtra("modeleVoiture",modeleVoiture);
							startActivity(intent);
							// The host activity is finished, so the back button does not come back
							// to this list.
							getActivity().finish();


						}


					}


				}});

		}
		AccesBDD.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.retour) { 
			Intent intent = new Intent(getView().getContext(),transitionVehiculeAjout.class);
			startActivity(intent);
			getActivity().finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){

		super.onCreateOptionsMenu(menu, inflater);

		// Inflate the menu; this adds items to the action bar if it is present.
		getActivity().getMenuInflater().inflate(R.menu.activity_les_entretiens__vehicules, menu);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			ActionBar actionBar = getActivity().getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			Resources res = getResources();
			 Drawable myDrawable = res.getDrawable(R.drawable.orange);
		            actionBar.setBackgroundDrawable(myDrawable);

			// The title is wrapped in a font tag and passed through Html.fromHtml so the action
			// bar shows it in white; this block only runs on Honeycomb and later, where
			// getActionBar exists.
			String message = String.format(res.getString(R.string.title_activity_les_entretiens__vehicules));
			actionBar.setTitle(
					Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>"));//title

		} 

	}
}

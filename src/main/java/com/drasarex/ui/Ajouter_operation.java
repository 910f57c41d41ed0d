package com.drasarex.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.drasarex.database.AccesBDD;
import com.drasarex.database.TablePieces;
import com.drasarex.metier.Marque;
import com.drasarex.metier.Pieces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that lists the parts of the current vehicle and records an operation with a chosen
 * part, unit price and quantity.
 */
public class Ajouter_operation extends Fragment{

	private String km, date,LeLibelle,idEntretien, idVoiture, idOperation;
	private String lePrixSansVirgule = null, laQteFinal= null,IdPiece,prixFinal,libelleDeLaPiece;
	private int Exit = 0;
	private ArrayList<HashMap<String, String>> LesPieces = new ArrayList<HashMap<String, String>>();
	private ArrayList<String> lesIDLibelles = new ArrayList<String>();
	private HashMap<String, String> map;
	private EditText leLibelleOperation,prix,qte;
	private ListView listePieces;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		/** Gestion MENU*/
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.activity_ajouter_operation, container, false);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view may be rebuilt for the same fragment: its rows start again from none.
		LesPieces.clear();
		lesIDLibelles.clear();
		/* Récupération des identifiant */
		idVoiture = getActivity().getIntent().getStringExtra("idVoiture");
		leLibelleOperation = (EditText) getActivity().findViewById(R.id.saisie_libelle_operation);
		/** On récupère les saisies du formulaire par l'utilisateur */
		idEntretien = getActivity().getIntent().getStringExtra("idEntretien");
	
		qte = (EditText) getActivity().findViewById(R.id.qty_saisie);
		prix = (EditText) getActivity().findViewById(R.id.tarifs_saisie);
		listePieces = (ListView) getActivity().findViewById(R.id.liste_les_pieces);
		
		AccesBDD.open();
		AccesBDD.rechercherPieces();
		
		if(TablePieces.getLesPieces().size() == 0)
		{
			map = new HashMap<String, String>();
			map.put("marquePieces", "No part -- Add a part");
			// Placeholder row; it has no "null" key, so selecting it never sets IdPiece.
			map.put("libelle", "");
			
			LesPieces.add(map);
		}
		else
		{
			for(int i = 0; i < TablePieces.getLesPieces().size(); i++)
			{
				// on n'affiche que les pieces du vehicule
				if((TablePieces.getLesPieces().get(i).getlIDVoiture().equals(idVoiture)))
				{
					LeLibelle = TablePieces.getLesPieces().get(i).getLibelPiece();
					
					/** On récupère les identifiants pour les comparer aux item selectionnés*/
					lesIDLibelles.add(TablePieces.getLesPieces().get(i).getid_piece());
					// The brand is looked up by each part's brand id to show its name next to the
					// label.
					Marque unemarque = AccesBDD.getMarqueWithId(TablePieces.getLesPieces().get(i).getIdDeLaMarque());
					
					map = new HashMap<String, String>();
					// The part id is stored under the key "null", which no view shows but which
					// the long-click delete reads back from the row's map.
					map.put("null", TablePieces.getLesPieces().get(i).getid_piece());
					map.put("marquePieces", unemarque.getNom());
					map.put("libelle", LeLibelle);
					
					
					LesPieces.add(map);
				}
			}	
		}
		SimpleAdapter mSchedule = new SimpleAdapter(this.getView().getContext(), LesPieces,R.layout.affichage_item_marque_pieces, new String[] {"marquePieces", "libelle" },  new int[] {R.id.marque_pieces,R.id.libelle});
	    listePieces.setAdapter(mSchedule);
	
	    listePieces.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	            for(int i =0 ; i < lesIDLibelles.size();i++)
				{
				// The part is the one whose id the tapped row holds under the key "null".
				if(lesIDLibelles.get(i).equals(((HashMap<?, ?>) listePieces.getItemAtPosition(position)).get("null")))
					{
					IdPiece = lesIDLibelles.get(i);
					} 
				}
	        } 
	    }); 
	    
	    listePieces.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,final int arg2, long arg3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
				builder.setMessage(Html.fromHtml("Voulez-vous supprimer cette piece ?<br> Would you delete this part ?"));
				builder.setPositiveButton("Oui/Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The part id is read from the row's map, under the key "null".
						@SuppressWarnings("unchecked")
						String idPiece = ((HashMap<String, String>) listePieces.getItemAtPosition(arg2)).get("null");
						AccesBDD.supprimerPieces(idPiece,idVoiture);
						Intent i = new Intent(getActivity().getApplicationContext(),transitionAjoutOperationInfosPieces.class);
						i.putExtra("idVoiture", idVoiture);
						i.putExtra("idEntretien", idEntretien);
						startActivity(i);
						getActivity().finish();
					}
				});
					builder.setNegativeButton("Non/No", new DialogInterface.OnClickListener() {					
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					
			builder.show();
			// Returning false lets the short-click handler also run after a long press.
			return false;
				}
	    });	
	   
	}
	
@Override
public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.menu_settings) {
			
			AccesBDD.open();
			// The operation row is created only once a part is chosen and price and quantity are
			// read as numbers.
			if(IdPiece != null)
			{
	    	
	    	/** Convertion du prix*/
			
			// A comma decimal separator is turned into a dot so Double.parseDouble accepts it,
			// e.g. "2,5" becomes "2.5".
			if(qte.getText().toString().contains(","))
			{
				laQteFinal = qte.getText().toString().replace(",", ".");
			}
			else
			{
				laQteFinal = qte.getText().toString();
			}
			
			if(prix.getText().toString().contains(","))
			{
				lePrixSansVirgule = prix.getText().toString().replace(",", ".");
			}
			else
			{
				lePrixSansVirgule = prix.getText().toString();
			}
			
			// Total is unit price times quantity, e.g. 12.5 * 2 gives "25.0"; an empty or
			// non-numeric field stores nothing.
			double prixTotal;
			try {
				prixTotal = Double.parseDouble(lePrixSansVirgule)*Double.parseDouble(laQteFinal);
			} catch (NumberFormatException e) {
				Toast.makeText(getView().getContext(), "Prix ou quantité invalide / Invalid price or quantity", Toast.LENGTH_LONG).show();
				AccesBDD.close();
				return super.onOptionsItemSelected(item);
			}
			prixFinal = String.valueOf(prixTotal);
			idOperation = AccesBDD.envoyerRequeteOperations(idEntretien);
			
			}
			else
	    	{
			Toast.makeText(getView().getContext(), R.string.inserer_pieces, Toast.LENGTH_LONG).show();
			AccesBDD.close();
			return super.onOptionsItemSelected(item);
	    	}
			
			String libelleFinal;
	    	/** Convertion du libelle au niveau des apostrophes*/
			if(leLibelleOperation.getText().toString().contains("'"))
			{
				libelleFinal = leLibelleOperation.getText().toString().replace("'", " ");
			}
			else
			{
				libelleFinal = leLibelleOperation.getText().toString();
			}
			
			AccesBDD.envoyerRequetePrix(IdPiece,idOperation,lePrixSansVirgule,laQteFinal);
			AccesBDD.updateRequeteoperations(libelleFinal, prixFinal,idOperation);
			
			AccesBDD.close();
	    	
	    	Intent intent = new Intent (getView().getContext(), transitionVehiculeAjout.class);
			intent.putExtra("idVoiture", idVoiture);
			intent.putExtra("idEntretien", idEntretien);
			startActivity(intent);
	    	getActivity().finish();
		}
		else if(item.getItemId() == R.id.retour_operations)
		{
			Intent intent = new Intent (getView().getContext(), transitionVehiculeAjout.class);
			startActivity(intent);
			getActivity().finish();
		}	
		return super.onOptionsItemSelected(item);
	}

/**
 * First press only warns and counts; the second press returns to the vehicle screen.
 */
public void onBackPressed() {
	if(Exit == 0)
	{
		Toast.makeText(this.getView().getContext(), "Appuyer une seconde fois sur retour, pour revenir à l'acceuil", Toast.LENGTH_LONG).show();
		Exit++;
	}
	else if(Exit == 1)
	{
		Intent intent = new Intent (getView().getContext(), transitionVehiculeAjout.class);
		startActivity(intent);
		getActivity().finish();
	}
}

@SuppressLint("NewApi")
@Override 
public void onCreateOptionsMenu(Menu menu , MenuInflater inflater ) { 
    super.onCreateOptionsMenu(menu, inflater); 
    getActivity().getMenuInflater().inflate(R.menu.activity_ajouter_operation, menu);
    
    // getActionBar exists from Honeycomb on, hence the version check.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

        ActionBar actionBar = getActivity().getActionBar();

        //affichage d'une flèche dans la barre 
         actionBar.setDisplayHomeAsUpEnabled(true);

        //récupération des ressources vu qu'on n'est pas dans une activity 
        Resources res = getResources();

        //Récupération de l'arrière plan souhaité
        Drawable myDrawable = res.getDrawable(R.drawable.orange);

        //Ajout de l'arrière plan sur la barre 
        actionBar.setBackgroundDrawable(myDrawable);


        //Gestion du titre de la barre
         String message = String.format(res.getString(R.string.title_activity_ajouter_operation));
         actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>"));
    }
}
	
}

/*
 * Lists the part brands stored in the database and lets the user pick one, add one, delete one, or
 * save a new part under the chosen brand. onActivityCreated reads idVoiture and idEntretien from
 * the host activity's intent, loads brands through AccesBDD into TableMarque, and binds the rows
 * whose type contains "pieces" to the list, each with a logo chosen from its name. Tapping a row
 * stores that brand's id in idMarque, which the save menu action then reads. Each database write
 * ends by starting transitionAjoutOperationInfosPieces with the same two ids and finishing the
 * current activity, so the list is rebuilt from the database.
 */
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
import com.drasarex.database.TableMarque;
import com.drasarex.metier.Marque;

import java.util.ArrayList;
import java.util.HashMap;

public class Ajouter_infos_pieces extends Fragment{

	private ListView listeMarquePieces;
	private EditText leGencode, leLibellePieces,laRefPieces;
	private HashMap<String, String> map;
	/**
	 * Rows behind the adapter; each map holds "titre", the brand name, and "img", a drawable
	 * resource id written as a string.
	 */
	private ArrayList<HashMap<String, String>> LesMarquesPieces = new ArrayList<HashMap<String, String>>();
	/**
	 * Names of the listed brands, in the same order as their rows; the "Aucune Marque" placeholder
	 * is not added, so tapping it selects nothing.
	 */
	private ArrayList<String> LesNoms = new ArrayList<String>();
	private String LeNom, date, km, idVoiture, idEntretien;
	/**
	 * idMarque stays null until a brand row is tapped, and the save action stores no part while it
	 * is null.
	 */
	String LaMarqueSelect, idMarque;
	/**
	 * Counts back presses: the first shows a toast and sets it to 1, the second leaves; it is
	 * never reset.
	 */
	private int Exit = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
      
		/** Gestion MENU*/
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.activity_ajouter_infos_pieces, container, false);        
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view may be rebuilt for the same fragment: its rows start again from none.
        LesMarquesPieces.clear();
        LesNoms.clear();
        
        // Widgets are looked up through the activity, which works because by onActivityCreated the
        // inflated layout is part of the activity's hierarchy.
        listeMarquePieces = (ListView) getActivity().findViewById(R.id.listMarquePieces);
        leGencode = (EditText) getActivity().findViewById(R.id.ajouter_gencode);
		leLibellePieces = (EditText) getActivity().findViewById(R.id.ajouter_libelle_pieces);
		laRefPieces = (EditText) getActivity().findViewById(R.id.ajouter_reference_pieces);
		
		// These ids may be null if the intent lacks them; they are passed on unchanged in the
		// intents started here.
		idVoiture = this.getActivity().getIntent().getStringExtra("idVoiture");
		idEntretien = this.getActivity().getIntent().getStringExtra("idEntretien");
		
		
		
        // The connection is opened before rechercherMarque, which fills the list read through
        // TableMarque.getLesMarques() below.
        AccesBDD.open();
		
		/** Affichage des Marques */
		
		/** Recherche des marques enregistrées */
		AccesBDD.rechercherMarque();
		
		if(TableMarque.getLesMarques().size() == 0)
		{
			map = new HashMap<String, String>();
			map.put("titre", "Aucune Marque");
			map.put("img", String.valueOf(R.drawable.triste));
			
			LesMarquesPieces.add(map);
		}
		else
		{
			// If brands exist but none has a type containing "pieces", no row and no placeholder
			// is added, so the list stays empty.
			for(int i = 0; i < TableMarque.getLesMarques().size(); i++)
			{
				// on ne veut afficher que les marques pieces
				if((TableMarque.getLesMarques().get(i).getType().contains("pieces")))
				{
					LeNom = TableMarque.getLesMarques().get(i).getNom();
					
					/** On récupère les noms pour les comparés aux item selectionner s'il contiennent les mêmes*/
					LesNoms.add(TableMarque.getLesMarques().get(i).getNom());
					
					map = new HashMap<String, String>();
					map.put("titre", LeNom);
					
					
					/** chaque titre a son image, qui change selon le nom de la marque*/
					if( LeNom.contains("BOSCH")){
						map.put("img", String.valueOf(R.drawable.bosch)); 
					}
					else if(LeNom.contains("MICHELIN")){
						map.put("img", String.valueOf(R.drawable.michelin));
					}
					else if(LeNom.contains("PIRELLI")){
						map.put("img", String.valueOf(R.drawable.pirelli));
					}
					else if(LeNom.contains("CONTINENTAL")){
						map.put("img", String.valueOf(R.drawable.continental));
					}
					else if(LeNom.contains("BRIDGESTONE")){
						map.put("img", String.valueOf(R.drawable.bridgestone));
					}
					else if(LeNom.contains("VALEO")){
						map.put("img", String.valueOf(R.drawable.valeo));
					}
					else if(LeNom.contains("FAG")){
						map.put("img", String.valueOf(R.drawable.fag));
					}
					else if(LeNom.contains("LUK")){
						map.put("img", String.valueOf(R.drawable.luk));
					}
					else if(LeNom.contains("SEIM")){
						map.put("img", String.valueOf(R.drawable.seim));
					}
					else if(LeNom.contains("TRW")){
						map.put("img", String.valueOf(R.drawable.trw));
					}
					else if(LeNom.contains("SKF")){
						map.put("img", String.valueOf(R.drawable.skf));
					}
					else if(LeNom.contains("FERODO")){
						map.put("img", String.valueOf(R.drawable.ferodo));
					}
					else if(LeNom.contains("DELPHI")){
						map.put("img", String.valueOf(R.drawable.delphi));
					}
					else{
					map.put("img", String.valueOf(R.drawable.interdit));
					}
					LesMarquesPieces.add(map);
				}
			}	
		}
		// SimpleAdapter binds "img" to the ImageView R.id.img and "titre" to R.id.titre; the image
		// string is used as a resource id.
		SimpleAdapter mSchedule = new SimpleAdapter(this.getView().getContext(), LesMarquesPieces,R.layout.affichage_item_marque, new String[] {"img", "titre" },  new int[] {R.id.img,R.id.titre});
	    listeMarquePieces.setAdapter(mSchedule);
	
	   
	        listeMarquePieces.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

	        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	            // Every name is compared, so with duplicate names each match shows a toast and the
	            // last one sets idMarque.
	            for(int i =0 ; i < LesNoms.size();i++)
				{
				// The brand is the one whose name is the tapped row's title.
				if(LesNoms.get(i).equals(((HashMap<?, ?>) listeMarquePieces.getItemAtPosition(position)).get("titre")))
					{
					/** Recherche de la marque par son nom
					 *  afin de récuperer l'id de la marque*/
					LaMarqueSelect = LesNoms.get(i);
					Marque lamarque = AccesBDD.getMarqueWithNom(LaMarqueSelect);
					
					Toast.makeText(getView().getContext(), "Vous avec sélectionner : " + LesNoms.get(i), Toast.LENGTH_LONG).show();
					
					// Kept for the save action in onOptionsItemSelected.
					idMarque = lamarque.getId();
					}
				
				}
				
	      
	        } 
	  
	    });
	        
	        listeMarquePieces.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						final int arg2, long arg3) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
					builder.setMessage(Html.fromHtml("Voulez-vous supprimer cette marque ?<br> Would you delete this brand ?"));
					builder.setPositiveButton("Oui/Yes", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// The brand name is the text after "titre=" in the row map's printed
							// form, minus the closing brace, e.g. "{img=123, titre=BOSCH}" gives
							// "BOSCH"; this holds only when "titre" is printed last.
							String laMarque = listeMarquePieces.getItemAtPosition(arg2).toString().split("titre=")[1].replace("}", "");
							AccesBDD.supprimerMarquePieces(laMarque);
							// Restarting the transition with the same ids rebuilds the list
							// without the deleted brand.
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
					
					// false reports the long press to the list as not consumed.
					return false;
				}
	        });	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.ajouter_menu) {
	        
	        // The add-brand dialog has its own layout; its text field is read from this inflated
	        // view when Enregistrer is pressed.
	        View alertDialogView = LayoutInflater.from(this.getView().getContext()).inflate( R.layout.activity_ajouter__marque__pieces, null);
	        AlertDialog.Builder adb = new AlertDialog.Builder(this.getView().getContext()); 
	        adb.setView(alertDialogView); 

	        
	        adb.setPositiveButton("Enregistrer", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					EditText ajout_marque_pieces = (EditText) alertDialogView.findViewById(R.id.ajout_une_marque_piece_saisie);
					AccesBDD.open();
					// The name is saved upper-cased with type "pieces", so it appears in this list
					// and matches the logo checks, e.g. "bosch" is stored as "BOSCH" and gets the
					// bosch logo.
					AccesBDD.envoyerRequeteMarque(ajout_marque_pieces.getText().toString().toUpperCase(),"pieces");
					AccesBDD.close();
					Intent intent = new Intent (getView().getContext(), transitionAjoutOperationInfosPieces.class);
					intent.putExtra("idVoiture", idVoiture);
					intent.putExtra("idEntretien", idEntretien);
					startActivity(intent);
					getActivity().finish();
					
				}
			});
	        
	        adb.show();
			    } else if (item.getItemId() == R.id.menu_settings) {
			    	
			    	
			    	if(idMarque != null)
			    	{
			    	AccesBDD.open();
					// Arguments go in the order reference, label, brand id, gencode, car id; the
					// fields are passed as typed, empty text included.
					AccesBDD.envoyerRequetePieces(laRefPieces.getText().toString(),leLibellePieces.getText().toString(),idMarque,leGencode.getText().toString(),idVoiture);
			    	AccesBDD.close();
	    	
			    	Intent intent = new Intent (getView().getContext(), transitionAjoutOperationInfosPieces.class);
					intent.putExtra("idVoiture", idVoiture);
					intent.putExtra("idEntretien", idEntretien);
					// Unlike the other transitions, this one also carries the entered part label
					// as libelleDeLaPiece.
					intent.putExtra("libelleDeLaPiece",leLibellePieces.getText().toString());
					startActivity(intent);
			    	getActivity().finish();
			    	}
			    	else
			    	{
					Toast.makeText(this.getView().getContext(), R.string.inserer_marque, Toast.LENGTH_LONG).show();
			    	}

			    }
			    else if(item.getItemId() == R.id.menu_settings)
			    {
			    	Intent i = new Intent(getActivity().getApplicationContext(),transitionAjoutOperationInfosPieces.class);
					startActivity(i);
					getActivity().finish();
			    }
		return super.onOptionsItemSelected(item);
	}
	

	public void onBackPressed() {
		if(Exit == 0)
		{
			Toast.makeText(this.getView().getContext(), "Appuyer une seconde fois sur retour, pour revenir à l'acceuil", Toast.LENGTH_LONG).show();
			Exit++;
		}
		else if(Exit == 1)
		{
			// The second press goes to transitionVehiculeAjout without passing idVoiture or
			// idEntretien.
			Intent intent = new Intent (getView().getContext(), transitionVehiculeAjout.class);
			startActivity(intent);
			getActivity().finish();
		}
	}

	@SuppressLint("NewApi")
	@Override 
	public void onCreateOptionsMenu(Menu menu , MenuInflater inflater ) { 
	    super.onCreateOptionsMenu(menu, inflater); 
	    // The menu is inflated with the activity's MenuInflater rather than the one passed in.
	    getActivity().getMenuInflater().inflate(R.menu.activity_ajouter_infos_pieces, menu);
	    
	    // The action bar is styled only from Honeycomb on, where getActivity().getActionBar()
	    // exists.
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
	         String message = String.format(res.getString(R.string.title_activity_ajouter_infos_pieces));
	         // The title string is wrapped in a white font tag and parsed with Html.fromHtml, so
	         // any markup in the resource string is rendered too.
	         actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>"));
	    }
	} 
}

/*
 * Lists the operations of one maintenance record with a cost per line and a grand total, and lets
 * the user delete an operation with a long press. onCreate reads the record, car, brand and model
 * ids from its intent and calls AccesBDD.recupererOperation. It then reads TableOperation's
 * operations and fetches each one's price and quantity to build the rows and the red total. A
 * confirmed long press deletes through AccesBDD.supprimerOperation and restarts this activity with
 * the same extras, which rebuilds rows and total from scratch. A shared-preferences flag controls
 * a one-time notice, and the menu and a double back press lead to the add-part and vehicle
 * screens.
 */
package com.drasarex.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarex.database.AccesBDD;
import com.drasarex.database.TableOperation;
import com.drasarex.metier.Prix;

import java.util.ArrayList;
import java.util.HashMap;

public class LesOperations_Vehicules extends Activity {

	private ListView listeOperations;
	private ArrayList<HashMap<String, String>> LesOperations = new ArrayList<HashMap<String, String>>();
	private HashMap<String, String> map;

	private TextView prixTotalview;
	/**
	 * Sum of every row's unit price times quantity; it starts at 0.0 in each new instance, so the
	 * restart after a delete does not add to an old total.
	 */
	private double prixTotal;
	private String LePrixTotal;
	private String idEntretien;
	private String idVoiture, idMarque, date, km, modeleVoiture;
	/**
	 * Counts back presses: at 0 a warning is shown, at 1 the screen is left. Nothing resets it
	 * over time, so the second press leaves however late it comes.
	 */
	private int Exit = 0;
	private SharedPreferences myPrefs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Kept so the anonymous listeners below can build dialogs and toasts on this activity, since
	 * inside them this means the listener.
	 */
	private Context context = this;

	public static final String PREFS_NAME = "MyPrefsFile";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_les_operations__vehicules);

		// get my SharedPreferences object.
		myPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Get SharedPreferences editor object.
		prefsEditor = myPrefs.edit();

		// false until the user has acknowledged the notice below
		Boolean boolNewsOperations = myPrefs.getBoolean("boolean_news_operation", false);




		prixTotalview = (TextView) findViewById(R.id.total_prix);
		prixTotalview.setTextColor(Color.RED);



		listeOperations = (ListView) findViewById(R.id.listOperations);

		AccesBDD.open();


		idEntretien = getIntent().getStringExtra("idEntretien");
		idVoiture = getIntent().getStringExtra("idVoiture");
		idMarque = getIntent().getStringExtra("idMarque");
		modeleVoiture = getIntent().getStringExtra("modeleVoiture");
		AccesBDD.recupererOperation(idEntretien);


		// Empty result: a single placeholder row with zero quantity and price is shown, and the
		// total view is left unset.
		if (TableOperation.getLesOperations().size() != 0) {
			for (int i = 0; i < TableOperation.getLesOperations().size(); i++) {


				// Operations without an id are skipped: they add no row and nothing to the total.
				if (TableOperation.getLesOperations().get(i).getId() != null) {

					Prix prix = AccesBDD.recupererInfoPrix(TableOperation
							.getLesOperations().get(i).getId());




					map = new HashMap<String, String>();

					map.put("libelleOperation",
							TableOperation.getLesOperations().get(i)
							.getLibeOperation());

					map.put("quantite", "x" + prix.getQuantite());

					// Both strings must parse as numbers, or Double.parseDouble throws
					// NumberFormatException and onCreate fails. Example: price "12.5" and quantity
					// "2" give 25.0, the row shows "Total : 25.0 Euros" and 25.0 is added to
					// prixTotal.
					double prixUnitaire = Double.parseDouble(prix.getPrix());
					double laQuantite = Double.parseDouble(prix.getQuantite());
					double prixQuantite = prixUnitaire * laQuantite;

					prixTotal = prixTotal + prixQuantite;

					String PrixFinal = String.valueOf(prixQuantite);

					map.put("prix", "Total : "+ PrixFinal+" Euros");

					LesOperations.add(map);

				}

			}

			// The double is printed as Java prints it: rows of 25.0 and 8.0 show "33.0 Euros".
			LePrixTotal = String.valueOf(prixTotal);
			prixTotalview.setText(LePrixTotal + " Euros");

		} else {

			map = new HashMap<String, String>();

			map.put("libelleOperation",
					"Aucune opération");

			map.put("quantite", "x0");

			map.put("prix", "0 Euros");

			LesOperations.add(map);


		}


		SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
				LesOperations, R.layout.item_operations_qte_tarifs,
				new String[] { "libelleOperation", "quantite", "prix" },
				new int[] {R.id.libelleOperation,R.id.quantite,  R.id.prix });

		listeOperations.setAdapter(mSchedule);


		listeOperations.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) listeOperations
				.getItemAtPosition(position);

				// The delete arguments are rebuilt from the row's display text: the label as
				// shown, and the price with its "Total : " prefix and " Euros" suffix removed.
				final String libelle = map.get("libelleOperation");
				String quantite = map.get("quantite");
				String prix = map.get("prix");

				quantite = quantite.replace("x", "");
				// Example: "Total : 25.0 Euros" becomes "25.0", and the placeholder's "0 Euros"
				// becomes "0".
				final String lePrix = prix.replace("Total : ", "").replace(" Euros", "");


				AlertDialog.Builder builder = new AlertDialog.Builder(context);

				builder.setMessage(Html.fromHtml("Voulez-vous supprimer cette piece ?"+ "<br>" +" Would you delete this part ?"));



				builder.setPositiveButton("Oui/Yes",new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						Toast.makeText(getApplicationContext(), lePrix,Toast.LENGTH_LONG).show();
						AccesBDD.supprimerOperation(libelle, idEntretien,lePrix);

						// Restarting with the same ids reloads the operations from the database,
						// so the deleted row and its amount drop out of the list and the total.
						Intent i = new Intent(LesOperations_Vehicules.this, LesOperations_Vehicules.class);
						i.putExtra("idEntretien", idEntretien);
						i.putExtra("idVoiture", idVoiture);
						i.putExtra("idMarque", idMarque);
						i.putExtra("modeleVoiture", modeleVoiture);
						startActivity(i);
						LesOperations_Vehicules.this.finish();

					}
				});

				builder.setNegativeButton("Non/No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});


				builder.show();



				// Returning false reports the long press as not consumed.
				return false;
			}
		});

		// Shown until its OK button stores true under "boolean_news_operation"; closing it any
		// other way leaves the flag false, so the notice appears again on the next visit.
		if (!boolNewsOperations) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);

			adb.setMessage(Html
					.fromHtml("Au sein d’un même entretien <br> Nommer toujours vos opérations avec un nom / libelle différent"
							+ "<br>"
							+ "<br>"
							+ "In the same interview <br>Always name your operations with a different name / wording"));

			adb.setTitle(Html
					.fromHtml("<font color=\"#ff0000\">*___Important___*</font>"));

			adb.setIcon(android.R.drawable.ic_dialog_info);

			adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					prefsEditor.putBoolean("boolean_news_operation", true);
					// commit() writes the flag to storage at once and waits until it is written.
					prefsEditor.commit();

				}
			});
			adb.show();

		}


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.menu_settings) { 

			Intent intent = new Intent(LesOperations_Vehicules.this,
					transitionAjoutOperationInfosPieces.class);
			intent.putExtra("idVoiture", idVoiture);
			intent.putExtra("idEntretien", idEntretien);
			intent.putExtra ("date", date);
			intent.putExtra("km", km);
			// The add-part screen starts from this record with its price and quantity preset to
			// "0".
			intent.putExtra("prix","0");
			intent.putExtra("qte","0");
			startActivity(intent);
			finish();

		}

		else if (item.getItemId() == R.id.retour) { 

			Intent intent = new Intent(LesOperations_Vehicules.this,
					transitionVehiculeAjout.class);
			startActivity(intent);
			finish();

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed(){
		if (Exit == 0) { 
			Toast.makeText(context,
					"Appuyer une seconde fois sur retour, pour revenir à la page suivante",
					Toast.LENGTH_LONG).show();
			Exit++;
		} 
		else if ((Exit == 1)){
			// Exit goes back to 0 before leaving, then transitionVehiculeAjout opens with the
			// brand id, car id and model.
			Exit = 0;
			Intent intent = new Intent(LesOperations_Vehicules.this,transitionVehiculeAjout.class);
			intent.putExtra ("idMarque", idMarque);
			intent.putExtra("idVoiture", idVoiture);
			intent.putExtra("modeleVoiture",modeleVoiture);
			startActivity(intent);
			finish();



		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_les_operations__vehicules, menu);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			Resources res = getResources();
			Drawable myDrawable = res.getDrawable(R.drawable.orange);
			actionBar.setBackgroundDrawable(myDrawable);

			String message = String.format(res.getString(R.string.title_activity_les_operations__vehicules));
			actionBar.setTitle(
					Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>"));//title

		}
		// Returning true makes the inflated menu show.
		return true;
	}





}

/*
 * Checks the start screen: the explanation dialog, the vehicle list, and adding a car brand or
 * vehicle on page 1. Tests launch the screen with an empty intent, act through menus and dialogs,
 * then inspect the rebuilt screen or the database.
 */
package com.drasarex.ui;

import static com.drasarex.ui.Ecrans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.drasarex.database.Base;
import com.drasarex.database.AccesBDD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4: the start, the vehicle list, adding a car brand and a vehicle. */
@RunWith(RobolectricTestRunner.class)
public class VehiculesTest {

	/**
	 * The start screen needs no extras.
	 */
	private static transitionVehiculeAjout accueil() {
		return lancer(transitionVehiculeAjout.class, new Intent());
	}

	/**
	 * Dismissing without OK shows the explanation again on the next start, as a new dialog. After
	 * OK it is not shown again, so the latest dialog stays the same.
	 */
	@Test
	public void explicationAChaqueDemarrageJusquAOk() {
		accueil();
		AlertDialog explication = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Explication", shadowOf(explication).getTitle().toString());
		explication.dismiss();

		accueil();
		AlertDialog encore = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(explication, encore);
		assertTrue(encore.isShowing());
		oui(encore);

		accueil();
		assertSame(encore, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * An empty database still gives one row, with placeholder texts and the sad image.
	 */
	@Test
	public void listeVideMontreLaLigneAucuneMarque() {
		transitionVehiculeAjout activity = accueil();
		assertEquals(1, ((ListView) activity.findViewById(R.id.listView1)).getCount());
		assertEquals("Aucun Modele", texte(ligne(activity, R.id.listView1, 0), R.id.modele));
		assertEquals("Aucune Marque", texte(ligne(activity, R.id.listView1, 0), R.id.marque));
		assertEquals(R.drawable.triste, image(ligne(activity, R.id.listView1, 0), R.id.img));
	}

	/**
	 * The row shows the model and "brand (plate)". A tap opens the maintenance list with the car
	 * id, brand id and model, and finishes this screen.
	 */
	@Test
	public void uneVoitureSAfficheEtSOuvre() {
		marqueEtVoiture();
		transitionVehiculeAjout activity = accueil();
		assertEquals("208", texte(ligne(activity, R.id.listView1, 0), R.id.modele));
		assertEquals("PEUGEOT (AB-123-CD)", texte(ligne(activity, R.id.listView1, 0), R.id.marque));
		assertEquals(R.drawable.peugeot, image(ligne(activity, R.id.listView1, 0), R.id.img));

		shadowOf((ListView) activity.findViewById(R.id.listView1)).performItemClick(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(transitionLesEntretiensAjout.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("idVoiture"));
		assertEquals("1", intent.getStringExtra("idMarque"));
		assertEquals("208", intent.getStringExtra("modeleVoiture"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Detaching and
	 * reattaching page 0 rebuilds its view, and the list must still hold one row.
	 */
	@Test
	public void laListeReconstruiteNeDoubleRien() {
		marqueEtVoiture();
		transitionVehiculeAjout activity = accueil();
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment liste = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		fm.beginTransaction().detach(liste).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(liste).commit();
		fm.executePendingTransactions();
		assertEquals(1, ((ListView) activity.findViewById(R.id.listView1)).getCount());
	}

	@Test
	public void demarreAussiSurLesPlateformesRecentes() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		assertNotNull(accueil().findViewById(R.id.listView1));
	}

	/**
	 * Opening the database file through Base at version 2 must keep the car already stored.
	 */
	@Test
	public void laMiseAJourDeLaBaseGardeLesVoitures() {
		marqueEtVoiture();
		SQLiteDatabase base = new Base(RuntimeEnvironment.getApplication(), "entretien_auto.db", null, 2)
				.getWritableDatabase();
		assertEquals(1, DatabaseUtils.queryNumEntries(base, "voiture"));
		base.close();
	}

	@Test
	public void quitterFerme() {
		transitionVehiculeAjout activity = accueil();
		menu(activity, R.id.quitter);
		assertTrue(activity.isFinishing());
	}

	/**
	 * The typed brand is saved in upper case and is the only entry in the rebuilt screen's
	 * spinner.
	 */
	@Test
	public void ajouterUneMarqueDeVoiture() {
		transitionVehiculeAjout activity = accueil();
		page(activity, 1);
		menu(activity, R.id.Ajouter_Marque_Voiture);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		saisir(dialog.getWindow().getDecorView(), R.id.ajout_une_marque_saisie, "peugeot");
		oui(dialog);
		assertTrue(activity.isFinishing());

		Spinner marques = (Spinner) suivant(activity).findViewById(R.id.listeExtensible);
		assertEquals(1, marques.getCount());
		assertEquals("PEUGEOT", marques.getItemAtPosition(0));
	}

	/**
	 * The new vehicle is row 1, after car 1, shown with the only brand, PEUGEOT.
	 */
	@Test
	public void ajouterUnVehicule() {
		marqueEtVoiture();
		transitionVehiculeAjout activity = accueil();
		page(activity, 1);
		saisir(activity.getWindow().getDecorView(), R.id.saisie_immatriculation, "EF-456-GH");
		saisir(activity.getWindow().getDecorView(), R.id.saisie_modele, "308");
		menu(activity, R.id.menu_settings);

		transitionVehiculeAjout apres = (transitionVehiculeAjout) suivant(activity);
		assertEquals("PEUGEOT (EF-456-GH)", texte(ligne(apres, R.id.listView1, 1), R.id.marque));
		assertEquals("308", texte(ligne(apres, R.id.listView1, 1), R.id.modele));
	}

	/**
	 * Checks run in order: brand first, then plate, then model, each with its own toast, and
	 * nothing starts while one is missing.
	 */
	@Test
	public void ilManqueLaMarqueLImmatriculationOuLeModele() {
		transitionVehiculeAjout activity = accueil();
		page(activity, 1);
		menu(activity, R.id.menu_settings);
		assertEquals(toast(R.string.inserer_marque), ShadowToast.getTextOfLatestToast());

		marqueEtVoiture();
		activity = accueil();
		page(activity, 1);
		menu(activity, R.id.menu_settings);
		assertEquals(toast(R.string.inserer_immat), ShadowToast.getTextOfLatestToast());
		saisir(activity.getWindow().getDecorView(), R.id.saisie_immatriculation, "EF-456-GH");
		menu(activity, R.id.menu_settings);
		assertEquals(toast(R.string.inserer_modele), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * The dialog's zero-based month 2 must be saved as "5-3-2020"; index 1 is the car added here,
	 * after car 1.
	 */
	@Test
	public void dateDAchatAvecLeMoisCompteDepuisUn() {
		marqueEtVoiture();
		transitionVehiculeAjout activity = accueil();
		page(activity, 1);
		activity.findViewById(R.id.date).performClick();
		idle();
		DatePickerDialog calendrier = (DatePickerDialog) ShadowDialog.getLatestDialog();
		calendrier.updateDate(2020, 2, 5);
		oui(calendrier);
		saisir(activity.getWindow().getDecorView(), R.id.saisie_immatriculation, "EF-456-GH");
		saisir(activity.getWindow().getDecorView(), R.id.saisie_modele, "308");
		menu(activity, R.id.menu_settings);

		AccesBDD.open();
		assertEquals("5-3-2020", AccesBDD.rechercherVoiture().getLesVoitures().get(1).getDate());
		AccesBDD.close();
	}
}

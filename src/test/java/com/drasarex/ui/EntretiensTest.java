/*
 * Checks the maintenance list screen and adding a record, by launching the screens with car 1's
 * extras. Records are written straight through AccesBDD before launch, and the tests read the list
 * rows and the next started intent. Adding goes through page 1 of the same screen and its save
 * menu.
 */
package com.drasarex.ui;

import static com.drasarex.ui.Ecrans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.drasarex.database.AccesBDD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: a car's maintenance records, and adding one. */
@RunWith(RobolectricTestRunner.class)
public class EntretiensTest {

	/**
	 * Opens the list with the extras the vehicle list would send for car 1.
	 */
	private static transitionLesEntretiensAjout entretiens() {
		return lancer(transitionLesEntretiensAjout.class, voiture1());
	}

	/**
	 * Each call inserts one record for car "1", bracketed by open and close.
	 */
	private static void entretien(String date, String km) {
		AccesBDD.open();
		AccesBDD.envoyerRequeteEntretien(date, km, "1");
		AccesBDD.close();
	}

	/**
	 * One record shows as its date and mileage with the key image. A tap opens the operations
	 * screen with that record's id and the car id, and finishes the list.
	 */
	@Test
	public void lesEntretiensDUneVoitureSAffichentEtSOuvrent() {
		marqueEtVoiture();
		entretien("12-1-2021", "15000");
		transitionLesEntretiensAjout activity = entretiens();
		assertEquals("PEUGEOT 208", texte(activity.getWindow().getDecorView(), R.id.laVoiture));
		assertEquals("Date : 12-1-2021", texte(ligne(activity, R.id.listeEntretien, 0), R.id.date));
		assertEquals("15000 KM", texte(ligne(activity, R.id.listeEntretien, 0), R.id.km));
		assertEquals(R.drawable.cle, image(ligne(activity, R.id.listeEntretien, 0), R.id.imgEntretien));

		shadowOf((ListView) activity.findViewById(R.id.listeEntretien)).performItemClick(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LesOperations_Vehicules.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("idEntretien"));
		assertEquals("1", intent.getStringExtra("idVoiture"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * With four records, tapping the fourth row must send id "4", the id of the fourth insert.
	 */
	@Test
	public void unEntretienSansSonNumeroDansSaLigneSOuvreAussi() {
		marqueEtVoiture();
		entretien("12-1-2021", "15000");
		entretien("3-6-2021", "22000");
		entretien("9-11-2021", "30500");
		entretien("5-2-2020", "1000");
		transitionLesEntretiensAjout activity = entretiens();
		shadowOf((ListView) activity.findViewById(R.id.listeEntretien)).performItemClick(3);
		assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("idEntretien"));
	}

	/**
	 * A single tap must start exactly one screen; a second started intent would fail the
	 * assertNull.
	 */
	@Test
	public void unTapOuvreCeSeulEntretien() {
		marqueEtVoiture();
		entretien("12-1-2021", "100");
		entretien("12-1-2021", "1000");
		transitionLesEntretiensAjout activity = entretiens();
		shadowOf((ListView) activity.findViewById(R.id.listeEntretien)).performItemClick(1);
		assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("idEntretien"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Car 10's record must not appear on car 1's list, which falls back to its "Aucune" row.
	 */
	@Test
	public void lesEntretiensDUneAutreVoitureNApparaissentPas() {
		marqueEtVoiture();
		AccesBDD.open();
		for (int i = 2; i <= 10; i++) {
			AccesBDD.envoyerRequeteVoiture("XX-" + i, "208", "1", "1-3-2020");
		}
		AccesBDD.envoyerRequeteEntretien("12-1-2021", "15000", "10");
		AccesBDD.close();
		transitionLesEntretiensAjout activity = entretiens();
		assertEquals("Date: Aucune", texte(ligne(activity, R.id.listeEntretien, 0), R.id.date));
	}

	/**
	 * No records gives one placeholder row with the closed-book image.
	 */
	@Test
	public void sansEntretienUneLigneAucune() {
		marqueEtVoiture();
		transitionLesEntretiensAjout activity = entretiens();
		assertEquals("Date: Aucune", texte(ligne(activity, R.id.listeEntretien, 0), R.id.date));
		assertEquals(R.drawable.livre_ferme, image(ligne(activity, R.id.listeEntretien, 0), R.id.imgEntretien));
	}

	/**
	 * The return item goes to the vehicle list at once. The back key needs two presses: the first
	 * leaves the activity running, and the second finishes it and opens the vehicle list.
	 */
	@Test
	public void retourEtDoubleRetourVontALAccueil() {
		marqueEtVoiture();
		transitionLesEntretiensAjout activity = entretiens();
		menu(activity, R.id.retour);
		assertEquals(transitionVehiculeAjout.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity = entretiens();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(transitionVehiculeAjout.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * DatePicker months are zero-based, so updateDate(2020, 2, 5) must be saved as "5-3-2020".
	 */
	@Test
	public void ajouterUnEntretien() {
		marqueEtVoiture();
		transitionLesEntretiensAjout activity = entretiens();
		page(activity, 1);
		((DatePicker) activity.findViewById(R.id.calendrierEntretien)).updateDate(2020, 2, 5);
		saisir(activity.getWindow().getDecorView(), R.id.numberKm, "1000");
		menu(activity, R.id.menu_settings);
		assertTrue(activity.isFinishing());

		transitionLesEntretiensAjout apres = (transitionLesEntretiensAjout) suivant(activity);
		assertEquals("PEUGEOT 208", texte(apres.getWindow().getDecorView(), R.id.laVoiture));
		assertEquals("Date : 5-3-2020", texte(ligne(apres, R.id.listeEntretien, 0), R.id.date));
		assertEquals("1000 KM", texte(ligne(apres, R.id.listeEntretien, 0), R.id.km));
	}

	/**
	 * With the mileage empty, a toast shows, no screen starts, and car 1 still has no records.
	 */
	@Test
	public void sansKilometrageRienNEstEnregistre() {
		marqueEtVoiture();
		transitionLesEntretiensAjout activity = entretiens();
		page(activity, 1);
		menu(activity, R.id.menu_settings);
		assertEquals(toast(R.string.Insertkilometrage), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		AccesBDD.open();
		assertEquals(0, AccesBDD.rechercherEntretien("1").getLesEntretiens().size());
		AccesBDD.close();
	}
}

/*
 * Checks part brands and parts on page 1 of the add-operation screen. Brands are added through the
 * add-brand dialog and parts through the save menu. Each save or delete starts a rebuilt screen
 * that the test then inspects.
 */
package com.drasarex.ui;

import static com.drasarex.ui.Ecrans.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.drasarex.database.AccesBDD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: part brands and parts, page 2 of the add-operation screen. */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

	/**
	 * Page 1 is selected without animation, then the main looper is drained so its fragment is in
	 * place.
	 */
	private static transitionAjoutOperationInfosPieces pieces() {
		transitionAjoutOperationInfosPieces activity = lancer(transitionAjoutOperationInfosPieces.class, ajout());
		page(activity, 1);
		return activity;
	}

	/**
	 * Opens the add-brand dialog from the menu, types the name and confirms; the returned activity
	 * is the one that asked for the rebuilt screen.
	 */
	private static Activity ajouterMarque(String nom) {
		transitionAjoutOperationInfosPieces activity = pieces();
		menu(activity, R.id.ajouter_menu);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		saisir(dialog.getWindow().getDecorView(), R.id.ajout_une_marque_piece_saisie, nom);
		oui(dialog);
		return activity;
	}

	/**
	 * Names typed in lower case are listed in upper case. BOSCH gets its own image and ACME the
	 * "interdit" image. Deleting BOSCH leaves ACME alone at row 0.
	 */
	@Test
	public void ajouterEtSupprimerUneMarqueDePieces() {
		marqueEtVoiture();
		ajouterMarque("bosch");
		transitionAjoutOperationInfosPieces activity = (transitionAjoutOperationInfosPieces) suivant(ajouterMarque("acme"));
		page(activity, 1);
		assertEquals("BOSCH", texte(ligne(activity, R.id.listMarquePieces, 0), R.id.titre));
		assertEquals(R.drawable.bosch, image(ligne(activity, R.id.listMarquePieces, 0), R.id.img));
		assertEquals("ACME", texte(ligne(activity, R.id.listMarquePieces, 1), R.id.titre));
		assertEquals(R.drawable.interdit, image(ligne(activity, R.id.listMarquePieces, 1), R.id.img));

		ListView liste = (ListView) activity.findViewById(R.id.listMarquePieces);
		liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getChildAt(0), 0, 0);
		oui(ShadowAlertDialog.getLatestAlertDialog());
		Activity apres = suivant(activity);
		page((transitionAjoutOperationInfosPieces) apres, 1);
		assertEquals(1, ((ListView) apres.findViewById(R.id.listMarquePieces)).getCount());
		assertEquals("ACME", texte(ligne(apres, R.id.listMarquePieces, 0), R.id.titre));
	}

	/**
	 * Among ten part brands, deleting by the name "BOSCH" must remove id "1", the first inserted.
	 */
	@Test
	public void uneMarqueSupprimeeNEstPlusTrouvee() {
		new AccesBDD(RuntimeEnvironment.getApplication());
		AccesBDD.open();
		AccesBDD.envoyerRequeteMarque("BOSCH", "pieces");
		for (int i = 2; i <= 10; i++) {
			AccesBDD.envoyerRequeteMarque("MARQUE" + i, "pieces");
		}
		AccesBDD.supprimerMarquePieces("BOSCH");
		assertNull(AccesBDD.getMarqueWithId("1"));
		AccesBDD.close();
	}

	/**
	 * A part saved with brand BOSCH for car 1 shows on car 1's part list but not on car 2's.
	 */
	@Test
	public void enregistrerUnePiecePourCetteVoiture() {
		marqueEtVoiture();
		ajouterMarque("bosch");
		transitionAjoutOperationInfosPieces activity = pieces();
		shadowOf((ListView) activity.findViewById(R.id.listMarquePieces)).performItemClick(0);
		saisir(activity.getWindow().getDecorView(), R.id.ajouter_gencode, "3165143");
		saisir(activity.getWindow().getDecorView(), R.id.ajouter_libelle_pieces, "Filtre");
		saisir(activity.getWindow().getDecorView(), R.id.ajouter_reference_pieces, "F026");
		menu(activity, R.id.menu_settings);

		Activity apres = suivant(activity);
		assertEquals("BOSCH", texte(ligne(apres, R.id.liste_les_pieces, 0), R.id.marque_pieces));
		assertEquals("Filtre", texte(ligne(apres, R.id.liste_les_pieces, 0), R.id.libelle));
		Activity autreVoiture = lancer(transitionAjoutOperationInfosPieces.class, ajout().putExtra("idVoiture", "2"));
		assertEquals(0, ((ListView) autreVoiture.findViewById(R.id.liste_les_pieces)).getCount());
	}

	/**
	 * Saving with no brand picked shows the toast, keeps the screen open and stores no part.
	 */
	@Test
	public void sansMarqueChoisieRienNEstEnregistre() {
		marqueEtVoiture();
		transitionAjoutOperationInfosPieces activity = pieces();
		menu(activity, R.id.menu_settings);
		assertEquals(toast(R.string.inserer_marque), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		AccesBDD.open();
		assertEquals(0, AccesBDD.rechercherPieces().getLesPieces().size());
		AccesBDD.close();
	}
}

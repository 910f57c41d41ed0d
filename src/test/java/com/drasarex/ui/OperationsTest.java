/*
 * Checks the operations of maintenance record 1 and the add-operation screen with its part list.
 * Data is written through AccesBDD before each screen is launched. The tests then read list rows,
 * totals, dialogs and the next started intent. Deletions are checked on the screen that the
 * deleting one starts, since each confirm rebuilds the screen.
 */
package com.drasarex.ui;

import static com.drasarex.ui.Ecrans.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarex.database.AccesBDD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: the operations of a maintenance record, and adding one with a part. */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {

	/** Car 1 with record 1 and part 1 (BOSCH "Filtre"). */
	private static void entretienEtPiece() {
		// Car 1 and its brand come first; the record and the part then refer to them by id "1".
		marqueEtVoiture();
		AccesBDD.open();
		AccesBDD.envoyerRequeteEntretien("12-1-2021", "15000", "1");
		AccesBDD.envoyerRequeteMarque("BOSCH", "pieces");
		AccesBDD.envoyerRequetePieces("REF1", "Filtre", "2", "123", "1");
		AccesBDD.close();
	}

	/**
	 * Builds an operation the way the add screen does. It creates the row for record 1 and gets
	 * its id, links part 1 with price and quantity to that id, then sets the label.
	 */
	private static void operation(String libelle, String prix, String qte) {
		AccesBDD.open();
		String id = AccesBDD.envoyerRequeteOperations("1");
		AccesBDD.envoyerRequetePrix("1", id, prix, qte);
		AccesBDD.updateRequeteoperations(libelle, "0", id);
		AccesBDD.close();
	}

	/**
	 * The operations screen takes the car extras plus the record id.
	 */
	private static LesOperations_Vehicules operations() {
		return lancer(LesOperations_Vehicules.class, voiture1().putExtra("idEntretien", "1"));
	}

	/**
	 * Each row's total is price times quantity: 12.5 x 2 = 25.0 and 6.25 x 2 = 12.5. The footer
	 * sums them to 37.5, shown in red.
	 */
	@Test
	public void lesOperationsEtLeurTotal() {
		entretienEtPiece();
		operation("Vidange", "12.5", "2");
		operation("Plaquettes", "6.25", "2");
		LesOperations_Vehicules activity = operations();
		assertEquals("Vidange", texte(ligne(activity, R.id.listOperations, 0), R.id.libelleOperation));
		assertEquals("x2", texte(ligne(activity, R.id.listOperations, 0), R.id.quantite));
		assertEquals("Total : 25.0 Euros", texte(ligne(activity, R.id.listOperations, 0), R.id.prix));
		TextView total = (TextView) activity.findViewById(R.id.total_prix);
		assertEquals("37.5 Euros", total.getText().toString());
		assertEquals(Color.RED, total.getCurrentTextColor());
	}

	@Test
	public void sansOperationUneLigneAucune() {
		entretienEtPiece();
		LesOperations_Vehicules activity = operations();
		assertEquals("Aucune opération", texte(ligne(activity, R.id.listOperations, 0), R.id.libelleOperation));
	}

	/**
	 * The notice shows on first launch; after OK it is not shown again, so the latest dialog stays
	 * the same object.
	 */
	@Test
	public void laNoticeJusquAOk() {
		entretienEtPiece();
		operations();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		oui(notice);
		operations();
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Confirming a long press on row 0 deletes "Vidange". The rebuilt screen keeps only
	 * "Plaquettes", with the footer down to 12.5.
	 */
	@Test
	public void unAppuiLongSupprimeLOperation() {
		entretienEtPiece();
		operation("Vidange", "12.5", "2");
		operation("Plaquettes", "6.25", "2");
		LesOperations_Vehicules activity = operations();
		ListView liste = (ListView) activity.findViewById(R.id.listOperations);
		liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getChildAt(0), 0, 0);
		oui(ShadowAlertDialog.getLatestAlertDialog());

		LesOperations_Vehicules apres = (LesOperations_Vehicules) suivant(activity);
		assertEquals(1, ((ListView) apres.findViewById(R.id.listOperations)).getCount());
		assertEquals("Plaquettes", texte(ligne(apres, R.id.listOperations, 0), R.id.libelleOperation));
		assertEquals("12.5 Euros", texte(apres.getWindow().getDecorView(), R.id.total_prix));
	}

	/**
	 * The "Aucune opération" placeholder is not a stored row, so confirming its deletion leaves
	 * the list as it was.
	 */
	@Test
	public void unAppuiLongSurLaLigneAucuneNeSupprimeRien() {
		entretienEtPiece();
		LesOperations_Vehicules activity = operations();
		ListView liste = (ListView) activity.findViewById(R.id.listOperations);
		liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getChildAt(0), 0, 0);
		oui(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Aucune opération", texte(ligne(suivant(activity), R.id.listOperations, 0), R.id.libelleOperation));
	}

	/**
	 * A raised target SDK makes the platform apply its newer behaviour checks; both screens must
	 * still build their lists.
	 */
	@Test
	public void lesEcransSOuvrentSurLesPlateformesRecentes() {
		entretienEtPiece();
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		assertNotNull(operations().findViewById(R.id.listOperations));
		assertNotNull(lancer(transitionAjoutOperationInfosPieces.class, ajout()).findViewById(R.id.liste_les_pieces));
	}

	/**
	 * The add item passes the car and record ids on. The return item goes to the vehicle list, and
	 * back needs two presses to finish.
	 */
	@Test
	public void leMenuOuvreLAjoutOuRevientALAccueil() {
		entretienEtPiece();
		LesOperations_Vehicules activity = operations();
		menu(activity, R.id.menu_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(transitionAjoutOperationInfosPieces.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("idVoiture"));
		assertEquals("1", intent.getStringExtra("idEntretien"));

		activity = operations();
		menu(activity, R.id.retour);
		assertEquals(transitionVehiculeAjout.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity = operations();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The price is typed with a decimal comma, "12,5", and must be read as 12.5: 12.5 x 2 gives
	 * 25.0 on both the row and the footer.
	 */
	@Test
	public void ajouterUneOperationAvecUnePiece() {
		entretienEtPiece();
		transitionAjoutOperationInfosPieces activity = lancer(transitionAjoutOperationInfosPieces.class,
				ajout());
		assertEquals("BOSCH", texte(ligne(activity, R.id.liste_les_pieces, 0), R.id.marque_pieces));
		assertEquals("Filtre", texte(ligne(activity, R.id.liste_les_pieces, 0), R.id.libelle));
		shadowOf((ListView) activity.findViewById(R.id.liste_les_pieces)).performItemClick(0);
		saisir(activity.getWindow().getDecorView(), R.id.saisie_libelle_operation, "Vidange");
		saisir(activity.getWindow().getDecorView(), R.id.tarifs_saisie, "12,5");
		saisir(activity.getWindow().getDecorView(), R.id.qty_saisie, "2");
		menu(activity, R.id.menu_settings);
		assertTrue(activity.isFinishing());

		LesOperations_Vehicules apres = operations();
		assertEquals("Vidange", texte(ligne(apres, R.id.listOperations, 0), R.id.libelleOperation));
		assertEquals("Total : 25.0 Euros", texte(ligne(apres, R.id.listOperations, 0), R.id.prix));
		assertEquals("25.0 Euros", texte(apres.getWindow().getDecorView(), R.id.total_prix));
	}

	/**
	 * Tapping row 1 of three parts must store part id "2" as the operation's part, not the first
	 * one.
	 */
	@Test
	public void laPieceChoisieEstCelleDeLOperation() {
		entretienEtPiece();
		AccesBDD.open();
		AccesBDD.envoyerRequetePieces("REF2", "Pneu 235/45", "2", "456", "1");
		AccesBDD.envoyerRequetePieces("REF3", "Bougie", "2", "789", "1");
		AccesBDD.close();
		transitionAjoutOperationInfosPieces activity = lancer(transitionAjoutOperationInfosPieces.class, ajout());
		shadowOf((ListView) activity.findViewById(R.id.liste_les_pieces)).performItemClick(1);
		saisir(activity.getWindow().getDecorView(), R.id.tarifs_saisie, "12,5");
		saisir(activity.getWindow().getDecorView(), R.id.qty_saisie, "2");
		menu(activity, R.id.menu_settings);
		AccesBDD.open();
		assertEquals("2", AccesBDD.recupererInfoPrix("1").getIdPiece());
		AccesBDD.close();
	}

	/**
	 * Without a price the save is refused: the screen stays open and no operation exists.
	 */
	@Test
	public void sansPrixRienNEstEnregistre() {
		entretienEtPiece();
		transitionAjoutOperationInfosPieces activity = lancer(transitionAjoutOperationInfosPieces.class, ajout());
		shadowOf((ListView) activity.findViewById(R.id.liste_les_pieces)).performItemClick(0);
		saisir(activity.getWindow().getDecorView(), R.id.qty_saisie, "2");
		menu(activity, R.id.menu_settings);
		assertFalse(activity.isFinishing());
		AccesBDD.open();
		assertEquals(0, AccesBDD.rechercherOperation().getLesOperations().size());
		AccesBDD.close();
	}

	/**
	 * Deleting the only part leaves the placeholder row on the rebuilt screen.
	 */
	@Test
	public void unAppuiLongSupprimeLaPiece() {
		entretienEtPiece();
		transitionAjoutOperationInfosPieces activity = lancer(transitionAjoutOperationInfosPieces.class, ajout());
		ListView liste = (ListView) activity.findViewById(R.id.liste_les_pieces);
		liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getChildAt(0), 0, 0);
		oui(ShadowAlertDialog.getLatestAlertDialog());

		Activity apres = suivant(activity);
		assertEquals("No part -- Add a part", texte(ligne(apres, R.id.liste_les_pieces, 0), R.id.marque_pieces));
	}

	/**
	 * Saving before a part is picked shows the toast and writes nothing for record 1.
	 */
	@Test
	public void sansPieceChoisieRienNEstEnregistre() {
		entretienEtPiece();
		transitionAjoutOperationInfosPieces activity = lancer(transitionAjoutOperationInfosPieces.class,
				ajout());
		menu(activity, R.id.menu_settings);
		assertEquals(toast(R.string.inserer_pieces), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		AccesBDD.open();
		assertEquals(0, AccesBDD.recupererOperation("1").getLesOperations().size());
		AccesBDD.close();
	}

	/**
	 * The warning behaves like the notice: shown until OK, then the same dialog stays the latest.
	 */
	@Test
	public void lAvertissementJusquAOk() {
		entretienEtPiece();
		lancer(transitionAjoutOperationInfosPieces.class, ajout());
		AlertDialog avertissement = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(avertissement.isShowing());
		oui(avertissement);
		lancer(transitionAjoutOperationInfosPieces.class, ajout());
		assertSame(avertissement, ShadowAlertDialog.getLatestAlertDialog());
	}
}

package com.drasarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarex.database.AccesBDD;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: drives the screens as a user does. */
final class Ecrans {

	private Ecrans() {
	}

	/**
	 * Car 1: a PEUGEOT 208, plated AB-123-CD. First builds the database helper, as the launcher
	 * does before any later screen.
	 */
	static void marqueEtVoiture() {
		// Must run before open(): the constructor sets the static helper that open() uses.
		new AccesBDD(RuntimeEnvironment.getApplication());
		AccesBDD.open();
		// On an empty database the brand and the car both get id "1", matching the extras in
		// voiture1.
		AccesBDD.envoyerRequeteMarque("PEUGEOT", "voiture");
		AccesBDD.envoyerRequeteVoiture("AB-123-CD", "208", "1", "1-3-2020");
		AccesBDD.close();
	}

	/** The extras with which the previous screen opens a car's screens. */
	static Intent voiture1() {
		return new Intent().putExtra("idVoiture", "1").putExtra("idMarque", "1").putExtra("modeleVoiture", "208");
	}

	/** The extras with which the operations screen opens the add-operation screen. */
	static Intent ajout() {
		return new Intent().putExtra("idVoiture", "1").putExtra("idEntretien", "1");
	}

	static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * setup runs create, start and resume, so views and menus exist on return.
	 */
	static <A extends Activity> A lancer(Class<A> classe, Intent intent) {
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** Starts the screen the previous one asked for. */
	static Activity suivant(Activity depuis) {
		// Consumes the recorded intent. With none started the intent is null and this throws.
		Intent intent = shadowOf(depuis).getNextStartedActivity();
		try {
			return lancer(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Switches without animation, then drains the looper so the page's fragment is in place.
	 */
	static void page(FragmentActivity activity, int page) {
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
		idle();
	}

	static void menu(Activity activity, int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	static void oui(android.app.AlertDialog dialog) {
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void idle() {
		// Runs tasks posted to the main thread, so clicks and page switches take effect before
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String texte(View vue, int id) {
		return ((TextView) vue.findViewById(id)).getText().toString();
	}

	static int image(View vue, int id) {
		// Compares by the resource id the drawable was created from.
		return shadowOf(((ImageView) vue.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void saisir(View vue, int id, String texte) {
		((TextView) vue.findViewById(id)).setText(texte);
	}

	static View ligne(Activity activity, int liste, int position) {
		// The index counts laid-out rows only, so the row must be on screen.
		return ((ListView) activity.findViewById(liste)).getChildAt(position);
	}
}

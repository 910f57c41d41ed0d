/*
 * Starts the app's launcher activity under Robolectric and prints what a user would see. That
 * means the action bar title, every visible text or hint in the window tree, the options menu
 * titles, and the texts of a dialog if one is open. It makes no assertions; it only writes to
 * standard output.
 */
package com.drasarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the launcher activity in Robolectric, the app's host here, and prints the screen.
 * mvn -q test -Dtest=Demarrer -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrer {

	@Test
	public void demarrer() throws Exception {
		// the app leaves its database open: no leak reports among the screen's lines
		dalvik.system.CloseGuard.setEnabled(false);
		// The launcher activity is resolved from the manifest's launch intent, so the test follows
		// whichever activity the app declares.
		Intent lanceur = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> classe = Class.forName(lanceur.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and makes it visible, so the
		// menu and dialogs exist.
		Activity activity = Robolectric.buildActivity(classe, lanceur).setup().get();

		System.out.println("== " + classe.getSimpleName() + " | barre d'action : " + activity.getActionBar().getTitle());
		afficher(activity.getWindow().getDecorView());
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; menu != null && i < menu.size(); i++) {
			System.out.println("[menu] " + menu.getItem(i).getTitle());
		}
		// Only the most recent dialog is printed, and only while it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialogue");
			afficher(dialog.getWindow().getDecorView());
		}
	}

	/**
	 * Walks the view tree depth first, so texts print in layout order.
	 */
	private static void afficher(View vue) {
		// A view that is hidden or has no on-screen area is skipped together with its whole
		// subtree.
		if (!vue.isShown() || !vue.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (vue instanceof TextView) {
			TextView texte = (TextView) vue;
			// An empty field prints its hint instead; a view with neither prints nothing.
			CharSequence s = texte.getText().length() > 0 ? texte.getText() : texte.getHint();
			if (s != null && s.length() > 0) {
				System.out.println("  " + s);
			}
		}
		if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				afficher(((ViewGroup) vue).getChildAt(i));
			}
		}
	}
}

/*
 * Base of the app's Robolectric tests, which drive MainActivity as a user would. The helpers find
 * views by position in the layout AddonSlider builds: the content view's child is the drawer,
 * whose child 0 is the content area and child 1 the side menu. Each action ends with idle, because
 * fragment transactions only run once the main looper is drained.
 */
package com.minevo.bakecalc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launches MainActivity as the app starts and acts on it as a user would.
 */
public abstract class AppTestCase {
	/**
	 * Replaced by rotate, so tests read it afresh after a rotation.
	 */
	protected MainActivity mActivity;
	private ActivityController<MainActivity> mController;

	@Before
	public void launch() {
		// setup runs create, start, postCreate, resume and visible, so the first screen is
		// attached when a test begins.
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		idle();
	}

	/** Recreates the activity from its saved state, as a rotation does. */
	protected void rotate() {
		mController.recreate();
		mActivity = mController.get();
		idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected ViewGroup drawer() {
		return (ViewGroup) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected ListView sideMenu() {
		return (ListView) drawer().getChildAt(1);
	}

	protected Fragment shown() {
		return mActivity.getSupportFragmentManager().findFragmentById(drawer().getChildAt(0).getId());
	}

	protected String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected CharSequence subtitle() {
		return mActivity.getActionBar().getSubtitle();
	}

	protected void pickSideMenu(int position) {
		// The position doubles as the id; SliderMenu's onItemClick reads only the position.
		sideMenu().performItemClick(null, position, position);
		idle();
	}

	/** Picks an item of the options menu that the shown screen made. */
	protected void clickMenuItem(int id) {
		// The assert fails early when the shown screen did not add this item.
		MenuItem item = shadowOf(mActivity).getOptionsMenu().findItem(id);
		assertNotNull(item);
		mActivity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		idle();
	}

	protected void clickUp() {
		shadowOf(mActivity).clickMenuItem(android.R.id.home);
		idle();
	}

	protected Dialog dialog() {
		// Returned even after it is dismissed, so tests check isShowing on it.
		return ShadowDialog.getLatestDialog();
	}

	/** android.R.id.button1 is OK, button2 Cancel. */
	protected void clickButton(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}
}

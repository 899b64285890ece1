/*
 * Robolectric test that moves between the two side-menu screens and checks, for each, which
 * fragment fills the content area and what subtitle the action bar shows.
 */
package com.minevo.bakecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.minevo.bakecalc.fragments.AboutFragment;
import com.minevo.bakecalc.fragments.MyRecipeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestCase {

	@Test
	public void sideMenuSwitchesBetweenAboutAndRecipeList() {
		// Position 1 is About and 0 is My Recipe, the order StartTest checks.
		pickSideMenu(1);
		assertTrue(shown() instanceof AboutFragment);
		assertEquals("v 1.0", ((TextView) mActivity.findViewById(R.id.tvVersion)).getText().toString());
		assertEquals("About", subtitle());

		pickSideMenu(0);
		assertTrue(shown() instanceof MyRecipeFragment);
		assertEquals("My Recipe", subtitle());
	}
}

/*
 * Robolectric test of the screen at launch: the side menu lists My Recipe then About, and the
 * recipe list opens first, empty, with its name as the subtitle.
 */
package com.minevo.bakecalc;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import com.minevo.bakecalc.fragments.MyRecipeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

	@Test
	public void startShowsSideMenuAndRecipeList() {
		ListAdapter menu = sideMenu().getAdapter();
		assertEquals(2, menu.getCount());
		assertEquals("My Recipe", menu.getItem(0).toString());
		assertEquals("About", menu.getItem(1).toString());

		// No recipe is stored yet, so the list that SliderMenu opens for its first entry has no
		// rows.
		assertEquals(0, ((MyRecipeFragment) shown()).getListAdapter().getCount());
		assertEquals("My Recipe", subtitle());
	}
}

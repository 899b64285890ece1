package com.minevo.bakecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.minevo.bakecalc.fragments.MyRecipeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsSideMenuAndRecipeList() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup drawer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ListView menu = (ListView) drawer.getChildAt(1);
		assertEquals(2, menu.getAdapter().getCount());
		assertEquals("My Recipe", menu.getAdapter().getItem(0).toString());
		assertEquals("About", menu.getAdapter().getItem(1).toString());

		Fragment shown = activity.getSupportFragmentManager().findFragmentById(drawer.getChildAt(0).getId());
		assertTrue(shown instanceof MyRecipeFragment);
		assertEquals(0, ((MyRecipeFragment) shown).getListAdapter().getCount());
		assertEquals("My Recipe", activity.getActionBar().getSubtitle());
	}
}

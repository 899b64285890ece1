/*
 * Robolectric tests of the screen that shows one saved recipe. Setup stores Bread directly through
 * DBHelperV1, reopens the list so that it shows the new row, and opens that row. It keeps the
 * row's id in mRecipeID so the stored items can be read back later. The tests check the shown
 * fields, rescaling of every amount by changing one item, that rotation keeps the recipe, and that
 * editing and deleting through the options menu change the stored rows.
 */
package com.minevo.bakecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.minevo.bakecalc.db.DBHelperV1;
import com.minevo.bakecalc.fragments.EditRecipeFragment;
import com.minevo.bakecalc.fragments.MyRecipeFragment;
import com.minevo.bakecalc.fragments.ViewRecipeFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeViewTest extends AppTestCase {
	/**
	 * Recipe id read from the list adapter in setup; savedItems counts the stored items under it.
	 */
	private int mRecipeID;

	/**
	 * The keys are the DBHelperV1 column names that saveRecipe reads from each item map.
	 */
	private static HashMap<String, CharSequence> item(String name, String value) {
		HashMap<String, CharSequence> item = new HashMap<String, CharSequence>();
		item.put(DBHelperV1._NameUnit, name);
		item.put(DBHelperV1._Value, value);
		return item;
	}

	/** Saves Bread (Flour g 200, Water ml 100) and opens it from the list. */
	@Before
	public void openSavedRecipe() {
		ArrayList<HashMap<String, CharSequence>> items = new ArrayList<HashMap<String, CharSequence>>();
		items.add(item("Flour g", "200"));
		items.add(item("Water ml", "100"));
		new DBHelperV1(mActivity).saveRecipe(0, "Bread", "Plain", items);
		// The first list was filled at launch, before this save; picking My Recipe again makes a
		// new list fragment that shows Bread.
		pickSideMenu(0);
		MyRecipeFragment list = (MyRecipeFragment) shown();
		mRecipeID = (int) list.getListAdapter().getItemId(0);
		// The recipe's id goes in as the id argument, as a real tap on that row would give.
		list.getListView().performItemClick(null, 0, mRecipeID);
		idle();
	}

	private ListView items() {
		return (ListView) mActivity.findViewById(R.id.list_items);
	}

	/**
	 * Taps the item at position, types the new amount into its dialog and presses OK; the dialog
	 * is returned so a refusal can be checked.
	 */
	private Dialog rescale(int position, String amount) {
		items().performItemClick(null, position, position);
		idle();
		Dialog d = dialog();
		((TextView) d.findViewById(R.id.item_value)).setText(amount);
		clickButton(d, android.R.id.button1);
		return d;
	}

	/**
	 * Opens a new cursor on each call, so the count reflects any save or delete done before.
	 */
	private int savedItems() {
		return new DBHelperV1(mActivity).getItems(mRecipeID).getCount();
	}

	@Test
	public void viewAndRescaleRecipe() {
		assertTrue(shown() instanceof ViewRecipeFragment);
		assertEquals("Bread", subtitle());
		assertEquals("Bread", text(mActivity.getWindow().getDecorView(), R.id.recipe_name));
		assertEquals("Plain", text(mActivity.getWindow().getDecorView(), R.id.recipe_desc));
		// text3 holds the amount in use and text2 the stored one.
		assertEquals("200", text(items().getChildAt(0), R.id.text3));

		items().performItemClick(null, 0, 0);
		idle();
		assertEquals("Stored amount: 200", text(dialog().getWindow().getDecorView(), R.id.item_name));
		assertEquals("200", text(dialog().getWindow().getDecorView(), R.id.item_value));
		// Worked example: Flour 200 to 300 is a factor of 1.5, so Water 100 becomes 150 and is
		// shown with two decimals. Flour keeps its stored 200 in text2 and shows the typed 300.
		assertFalse(rescale(0, "300").isShowing());
		assertEquals("200", text(items().getChildAt(0), R.id.text2));
		assertEquals("300", text(items().getChildAt(0), R.id.text3));
		assertEquals("150.00", text(items().getChildAt(1), R.id.text3));

		clickUp();
		assertTrue(shown() instanceof MyRecipeFragment);
	}

	@Test
	public void rescaleRefusesAmountOfZeroAndStaysOpen() {
		// Rescaling Water to 0 is refused: a Warning opens over the item dialog, which stays open,
		// and no amount changes.
		Dialog d = rescale(1, "0");
		assertTrue(d.isShowing());
		assertEquals("Warning", shadowOf(dialog()).getTitle());
		assertEquals("200", text(items().getChildAt(0), R.id.text3));
		assertEquals("100", text(items().getChildAt(1), R.id.text3));
	}

	@Test
	public void rotationKeepsRecipeAndClosesItemDialog() {
		items().performItemClick(null, 0, 0);
		idle();
		// Recreated while the item dialog is open: the recipe comes back, but the dialog does not.
		rotate();
		assertEquals("Bread", subtitle());
		assertEquals("Plain", text(mActivity.getWindow().getDecorView(), R.id.recipe_desc));
		assertFalse(dialog().isShowing());
	}

	@Test
	public void rotationWhileEditingKeepsRecipe() {
		clickMenuItem(R.id.mi_edit);
		rotate();
		assertEquals("Bread", subtitle());
		// Done after the rotation must still save over Bread: one recipe with both of its items,
		// not a copy.
		clickMenuItem(R.id.mi_recipe_done);
		assertEquals(1, new DBHelperV1(mActivity).getAllRecipe().getCount());
		assertEquals(2, savedItems());
	}

	@Test
	public void editOverwritesRecipe() {
		clickMenuItem(R.id.mi_edit);
		assertTrue(shown() instanceof EditRecipeFragment);
		assertEquals("Bread", subtitle());
		assertEquals("Plain", text(mActivity.getWindow().getDecorView(), R.id.recipe_desc));
		ListView edited = items();
		assertEquals(2, edited.getAdapter().getCount());

		((TextView) mActivity.findViewById(R.id.recipe_name)).setText("Rolls");
		// Row 1 is Water, so only Flour is left to save.
		edited.getChildAt(1).findViewById(R.id.mi_delete).performClick();
		idle();
		clickMenuItem(R.id.mi_recipe_done);

		// Done after editing returns to the view screen under the new name, not to the list.
		assertTrue(shown() instanceof ViewRecipeFragment);
		assertEquals("Rolls", subtitle());
		assertEquals("Rolls", text(mActivity.getWindow().getDecorView(), R.id.recipe_name));
		assertEquals(1, items().getAdapter().getCount());
		assertEquals(1, savedItems());
	}

	@Test
	public void deleteAsksThenRemovesRecipeAndItems() {
		clickMenuItem(R.id.mi_delete);
		assertEquals("Delete this recipe?", text(dialog().getWindow().getDecorView(), android.R.id.message));
		// OK removes the recipe and its items and goes back to the list.
		clickButton(dialog(), android.R.id.button1);
		assertEquals(0, ((MyRecipeFragment) shown()).getListAdapter().getCount());
		assertEquals(0, savedItems());
	}

	@Test
	public void cancelOnDeleteKeepsRecipe() {
		clickMenuItem(R.id.mi_delete);
		// Cancel closes the question and changes nothing that is stored.
		clickButton(dialog(), android.R.id.button2);
		assertEquals(1, ((MyRecipeFragment) shown()).getListAdapter().getCount());
		assertEquals(2, savedItems());
	}
}

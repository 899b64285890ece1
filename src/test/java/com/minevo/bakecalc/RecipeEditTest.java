/*
 * Robolectric tests of the new-recipe screen, which is opened from the list's add menu item. Items
 * go in through the item dialog, and the item list is checked through its adapter and row views.
 * One test saves with the done item and reads the rows back through DBHelperV1. The others check
 * that bad or duplicate items, a nameless recipe and Up store nothing, and that saveRecipe leaves
 * no recipe when a value is not a number.
 */
package com.minevo.bakecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.minevo.bakecalc.db.DBHelperV1;
import com.minevo.bakecalc.fragments.EditRecipeFragment;
import com.minevo.bakecalc.fragments.MyRecipeFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeEditTest extends AppTestCase {

	/**
	 * Fills the most recent dialog and presses OK; the dialog is returned so callers can check
	 * whether it closed or was refused.
	 */
	private Dialog fillItemDialog(String name, String value) {
		Dialog d = dialog();
		((TextView) d.findViewById(R.id.item_name)).setText(name);
		((TextView) d.findViewById(R.id.item_value)).setText(value);
		clickButton(d, android.R.id.button1);
		return d;
	}

	/**
	 * The add menu item opens an empty item dialog, which then becomes dialog().
	 */
	private Dialog addItem(String name, String value) {
		clickMenuItem(R.id.mi_add_item);
		return fillItemDialog(name, value);
	}

	private ListView items() {
		return (ListView) mActivity.findViewById(R.id.list_items);
	}

	/** The warning is showing over the item dialog, which stays open; OK closes the warning. */
	private void assertRefused(Dialog itemDialog) {
		// The warning was shown after the item dialog, so it is now the latest dialog.
		Dialog warning = dialog();
		assertEquals("Warning", shadowOf(warning).getTitle());
		assertEquals("Invalid item", text(warning.getWindow().getDecorView(), android.R.id.message));
		assertTrue(warning.isShowing());
		assertTrue(itemDialog.isShowing());
		clickButton(warning, android.R.id.button1);
		assertFalse(warning.isShowing());
	}

	@Test
	public void newRecipeWithItemsIsSavedAndListed() {
		clickMenuItem(R.id.mi_add_recipe);
		assertTrue(shown() instanceof EditRecipeFragment);
		assertEquals("New Recipe", subtitle());
		// The edit screen turns on the Up arrow, which emptyNameOrUpSavesNothing uses to leave
		// without saving.
		assertTrue((mActivity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		((TextView) mActivity.findViewById(R.id.recipe_name)).setText("Bread");
		((TextView) mActivity.findViewById(R.id.recipe_desc)).setText("Plain");
		Dialog added = addItem("Flour g", "500");
		assertEquals("Item", shadowOf(added).getTitle());
		assertFalse(added.isShowing());
		addItem("Water ml", "300");
		addItem("Salt g", "10");
		assertEquals(3, items().getAdapter().getCount());

		// Tapping a row reopens the item dialog, titled with that item's name and holding its
		// value.
		items().performItemClick(null, 0, 0);
		idle();
		assertEquals("Flour g", shadowOf(dialog()).getTitle());
		assertEquals("500", text(dialog().getWindow().getDecorView(), R.id.item_value));
		// Keeping the item's own name is accepted; only a name that another item has is refused.
		fillItemDialog("Flour g", "600");
		assertEquals("600", text(items().getChildAt(0), R.id.item_value));

		// Each row has its own delete button; row 2 is Salt, which leaves Flour at 600 and Water.
		items().getChildAt(2).findViewById(R.id.mi_delete).performClick();
		idle();
		assertEquals(2, items().getAdapter().getCount());

		clickMenuItem(R.id.mi_recipe_done);
		// Done saves and goes back to the recipe list, where Bread is the first row.
		MyRecipeFragment list = (MyRecipeFragment) shown();
		assertEquals("Bread", text(list.getListView().getChildAt(0), android.R.id.text1));
		// The list adapter's item id is the recipe's id, which getItems takes as an int; column 1
		// holds the name with its unit and column 2 the value, so 600 reads back as 600.0.
		Cursor c = new DBHelperV1(mActivity).getItems((int) list.getListAdapter().getItemId(0));
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("Flour g", c.getString(1));
		assertEquals(600.0, c.getDouble(2), 0.0);
		c.close();
	}

	@Test
	public void itemDialogRefusesBadNameOrValueAndStaysOpen() {
		clickMenuItem(R.id.mi_add_recipe);
		// An empty name, a value of 0 and a value that is not a number: each must be refused.
		String[][] bad = { { "", "5" }, { "Egg", "0" }, { "Egg", "abc" } };
		for (String[] item : bad) {
			Dialog d = addItem(item[0], item[1]);
			assertRefused(d);
			// Cancel closes the item dialog without adding anything, so the list is still empty
			// after the loop.
			clickButton(d, android.R.id.button2);
			assertFalse(d.isShowing());
		}
		assertEquals(0, items().getAdapter().getCount());
	}

	@Test
	public void itemDialogRefusesNameThatAnotherItemHas() {
		clickMenuItem(R.id.mi_add_recipe);
		addItem("Egg", "2");
		Dialog d = addItem("Egg", "3");
		assertRefused(d);
		// The refused dialog keeps the typed value, so the name can be changed and the item tried
		// again.
		assertEquals("3", text(d.getWindow().getDecorView(), R.id.item_value));
		assertEquals(1, items().getAdapter().getCount());
	}

	@Test
	public void emptyNameOrUpSavesNothing() {
		clickMenuItem(R.id.mi_add_recipe);
		addItem("Egg", "2");
		clickMenuItem(R.id.mi_recipe_done);
		// Done without a recipe name warns and keeps the edit screen.
		assertEquals("Warning", shadowOf(dialog()).getTitle());
		assertTrue(shown() instanceof EditRecipeFragment);

		((TextView) mActivity.findViewById(R.id.recipe_name)).setText("Eggs");
		// Up leaves without saving, even now that the name is filled in.
		clickUp();
		assertEquals(0, ((MyRecipeFragment) shown()).getListAdapter().getCount());
	}

	@Test
	public void saveRollsBackWhenAValueIsNoNumber() {
		ArrayList<HashMap<String, CharSequence>> items = new ArrayList<HashMap<String, CharSequence>>();
		HashMap<String, CharSequence> item = new HashMap<String, CharSequence>();
		item.put(DBHelperV1._NameUnit, "Egg");
		item.put(DBHelperV1._Value, "two");
		items.add(item);
		DBHelperV1 db = new DBHelperV1(mActivity);
		try {
			// "two" cannot be parsed. Whether or not saveRecipe throws, the count below must be 0,
			// so no recipe row may be left behind without its items.
			db.saveRecipe(0, "Eggs", "", items);
		} catch (NumberFormatException e) {
			// the save is refused as a whole
		}
		assertEquals(0, db.getAllRecipe().getCount());
	}
}

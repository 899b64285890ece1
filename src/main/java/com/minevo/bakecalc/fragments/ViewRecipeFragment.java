/*
 * Shows one recipe, its name, description and items, and lets the user scale it by entering a new
 * value for one item. fetchData loads the recipe and its items into mItems. Each item map holds
 * the name and unit, the stored value, and a new value that starts equal to the stored one, and a
 * SimpleAdapter shows all three. Tapping an item opens an ItemDialogFragment. A positive entry is
 * stored in that item, Utils.recalc gets it together with the whole list, and the list is redrawn.
 * setRecipeID must be called before the fragment is shown, since a non-positive ID yields no view.
 */
package com.minevo.bakecalc.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.minevo.bakecalc.MainActivity;
import com.minevo.bakecalc.R;
import com.minevo.bakecalc.app.Utils;
import com.minevo.bakecalc.db.DBHelperV1;

import java.util.ArrayList;
import java.util.HashMap;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class ViewRecipeFragment extends ChildFragment implements AdapterView.OnItemClickListener {
	private Context mContext;
	private ListView mListView;
	private TextView mRecipeName, mRecipeDesc;
	
	private int mRecipeID;
	/**
	 * Created once, then only cleared and refilled, because the SimpleAdapter keeps a reference to
	 * this same list; notifyDataSetChanged then shows the new contents.
	 */
	private ArrayList<HashMap<String, CharSequence>> mItems = new ArrayList<HashMap<String,CharSequence>>();
	/**
	 * Set from the recipe's name in fetchData and returned by getTitle.
	 */
	private String mTitle;

	public void setRecipeID(int id) {
		mRecipeID = id;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system recreates this fragment with its empty constructor, so the ID comes back
		// from the saved state.
		if (savedInstanceState != null)
			mRecipeID = savedInstanceState.getInt(DBHelperV1._RecipeID);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads back.
		outState.putInt(DBHelperV1._RecipeID, mRecipeID);
	}
	
	@Override
	protected CharSequence getTitle() {
		return mTitle;
	}
	
	/**
	 * Needs mRecipeName and mRecipeDesc, so it can only run after onCreateView has found them.
	 * Each call rebuilds mItems from the database, which also resets every new value to its stored
	 * value.
	 */
	private void fetchData() {
		mItems.clear();
		
		// recipe name and description
		DBHelperV1 db = new DBHelperV1(mContext);
		Cursor c = db.getRecipe(mRecipeID);
		try {
			mTitle = c.getString(c.getColumnIndex(DBHelperV1._Name));
			mRecipeName.setText(mTitle);
			mRecipeDesc.setText(c.getString(c.getColumnIndex(DBHelperV1._Desc)));
		} finally {
			c.close();
		}
		
		// items
		c = db.getItems(mRecipeID);
		try {
			// An empty result leaves mItems empty and the list blank.
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				HashMap<String, CharSequence> item = new HashMap<String, CharSequence>();
				item.put(DBHelperV1._NameUnit, c.getString(c.getColumnIndex(DBHelperV1._NameUnit)));
				String value = c.getString(c.getColumnIndex(DBHelperV1._Value));
				item.put(DBHelperV1._Value, value);
				item.put(Utils.NewValue, value);	// for re-calculation
				
				mItems.add(item);
			}
		} finally {
			c.close();
			// The helper is closed only here, after the second query, once both cursors are done.
			db.close();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getFragmentView(inflater, container, R.layout.fragment_view_recipe);
		
		mContext = view.getContext();
		
		mRecipeName = (TextView)view.findViewById(R.id.recipe_name);
		mRecipeDesc = (TextView)view.findViewById(R.id.recipe_desc);
		mListView = (ListView)view.findViewById(R.id.list_items);
		
		// A missing or non-positive ID returns a null view, so nothing is shown and no menu is
		// added.
		if (mRecipeID > 0) {
			fetchData();
			
			// Key i goes to view i: name and unit to text1, stored value to text2, new value to
			// text3.
			SimpleAdapter adapter = new SimpleAdapter(mContext, mItems, R.layout.list_item_layout, new String[] { DBHelperV1._NameUnit, DBHelperV1._Value, Utils.NewValue }, new int[] { R.id.text1, R.id.text2, R.id.text3, });
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(this);
			
			setHasOptionsMenu(true);
		} else {
			view = null;
		}
		
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_view_recipe, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:	// Back
			doBackStack();
			break;
		case R.id.mi_delete:
			// Either button of the confirmation leaves this screen; only the positive one deletes
			// the recipe first.
			Utils.confirmDialog(mContext, mContext.getString(R.string.dialog_confirm_delete), new Utils.OnConfirmListener() {
				@Override
				public void onPositiveClick() {
					// delete recipe
					new DBHelperV1(mContext).delRecipe(mRecipeID);
					doBackStack();	// return
				}
				
				@Override
				public void onNegativeClick() {
					doBackStack();	// return
				}
			});
			break;
		case R.id.mi_edit:
			// edit recipe
			MainActivity activity = (MainActivity)getActivity();
			EditRecipeFragment fragment = new EditRecipeFragment();
			fragment.setRecipeID(mRecipeID);
			activity.replaceFragment(fragment, "edit_recipe", true);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// SimpleAdapter returns the map held in mItems itself, so changes made through it show up
		// in the list.
		final HashMap<String, CharSequence> item = (HashMap<String, CharSequence>)mListView.getAdapter().getItem(position);
		ItemDialogFragment dlg = ItemDialogFragment.newInstance(R.layout.dialog_view_item, item, new ItemDialogFragment.ItemDialogFragmentListener() {
			@Override
			public void onCreateDialog(View view, final HashMap<String, CharSequence> item) {
				TextView nameView = (TextView)view.findViewById(R.id.item_name);
				// The label is followed by the stored value, and the edit field starts with the
				// item's current new value.
				nameView.setText(new StringBuilder(getString(R.string.label_stdvalue)).append(item.get(DBHelperV1._Value)).toString());
				EditText et = (EditText)view.findViewById(R.id.item_value);
				et.setText(item.get(Utils.NewValue));	// new value
			}

			@Override
			public void onDialogPositiveClick(ItemDialogFragment dialog) {
				// get new value
				EditText et = (EditText)dialog.getDialog().findViewById(R.id.item_value);
				double value = Utils.getValue(et.getText().toString());
				// A result of zero or below shows a warning and leaves the dialog open; for
				// example, entering 0 or -2 never reaches recalc.
				if (value <= 0) {
					Utils.alertDialog(mContext, mContext.getString(R.string.dialog_warning));
				} else {
					HashMap<String, CharSequence> item = dialog.getItem();
					item.put(Utils.NewValue, et.getText().toString());
					// Runs after the new text is stored in the tapped item, so recalc sees that
					// updated value alongside every other item.
					Utils.recalc(mItems, item);
					dialog.dismiss();
					((SimpleAdapter)mListView.getAdapterSource()).notifyDataSetChanged();
				}
			}
			
			@Override
			public void onDialogNegativeClick(ItemDialogFragment dialog) {
				dialog.dismiss();
			}
		});
		dlg.show(getFragmentManager());
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloads on every resume, so database changes made elsewhere appear, and any recalculated
		// new values go back to the stored ones.
		fetchData();
		
		SimpleAdapter adapter = (SimpleAdapter)mListView.getAdapterSource();
		adapter.notifyDataSetChanged();
	}
}

/*
 * Lists every recipe from DBHelperV1 and opens other screens from it. A SimpleCursorAdapter shows
 * each recipe's name. Tapping a row opens ViewRecipeFragment for that recipe, and the add menu
 * item opens an EditRecipeFragment with no ID set. The adapter's cursor follows the lifecycle:
 * onViewCreated sets the first one, onResume swaps in a fresh query, and onStop drops it.
 */
package com.minevo.bakecalc.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.minevo.bakecalc.MainActivity;
import com.minevo.bakecalc.R;
import com.minevo.bakecalc.db.DBHelperV1;

import org.holoeverywhere.widget.ListView;

public class MyRecipeFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
	private ListView mListView;
	private Context mContext;
	
	@Override
	protected CharSequence getTitle() {
		return getString(R.string.tab_myrecipe);
	}
	
	@SuppressLint("NewApi")
	private void prepareListView() {
		// fast scroll thumb not always shown
		mListView.setFastScrollAlwaysVisible(false);
		// scroll bar on the right side
		mListView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mContext = view.getContext();
		mListView = getListView();
		mListView.setFastScrollEnabled(true);
		
		prepareListView();
		
		DBHelperV1 db = new DBHelperV1(mContext);
		// Maps the name column to android.R.id.text1 of the platform's one-line item layout; the
		// flag registers a content observer on the cursor.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(mContext, android.R.layout.simple_list_item_1, db.getAllRecipe(), new String[] { DBHelperV1._Name }, new int[] { android.R.id.text1 }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(adapter);
		mListView.setClickable(true);
		mListView.setOnItemClickListener(this);
		
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.mi_add_recipe:
			MainActivity activity = (MainActivity)getActivity();
			activity.replaceFragment(new EditRecipeFragment(), "edit_recipe", true);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// For a cursor adapter the item ID is the row's _id value, not its position, so this is
		// the recipe's database ID narrowed from long to int.
		int recipeID = (int)getListAdapter().getItemId(position);
		
		// view recipe
		ViewRecipeFragment fragment = new ViewRecipeFragment();
		fragment.setRecipeID(recipeID);
		((MainActivity)getActivity()).replaceFragment(fragment, "view_recipe", true);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		CursorAdapter adapter = (CursorAdapter)getListAdapter();
		// Queries again on every resume, so recipes added, changed or deleted while other
		// fragments were shown appear here; changeCursor closes the cursor it replaces.
		adapter.changeCursor(new DBHelperV1(mContext).getAllRecipe());
	}

	@Override
	public void onStop() {
		// release the cursor
		CursorAdapter adapter = (CursorAdapter)getListAdapter();
		// Swapping in null closes the current cursor while the fragment is stopped; onResume
		// supplies a new one before the list is shown again.
		adapter.changeCursor(null);
		
		super.onStop();
	}
}

/*
 * Edits one recipe, or creates one when mRecipeID is zero, as chosen through setRecipeID before
 * the view is built. The view loads the recipe and its items from DBHelperV1 into mItems, which is
 * also what the list adapter is built from. The item dialogs add, change or remove entries only in
 * that list. Nothing reaches the database until the done action saves the name, description and
 * whole item list at once and returns to the previous screen.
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

import com.minevo.bakecalc.R;
import com.minevo.bakecalc.adapters.ButtonAdapter;
import com.minevo.bakecalc.adapters.ItemButtonListener;
import com.minevo.bakecalc.app.Utils;
import com.minevo.bakecalc.db.DBHelperV1;

import java.util.ArrayList;
import java.util.HashMap;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.ListView;

public class EditRecipeFragment extends ChildFragment implements ItemButtonListener.OnButtonClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Zero means a new recipe; saveRecipe treats any value up to zero as an insert.
	 */
	private int mRecipeID;
	private Context mContext;
	private EditText mRecipeName;
	private EditText mRecipeDesc;
	private ListView mListView;
	/**
	 * Each row holds name_unit and value as text; edits stay here until the recipe is saved.
	 */
	private ArrayList<HashMap<String, CharSequence>> mItems = new ArrayList<HashMap<String, CharSequence>>();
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
		outState.putInt(DBHelperV1._RecipeID, mRecipeID);
	}
	
	@Override
	protected CharSequence getTitle() {
		// mTitle is set only by fetchData, so an existing recipe shows its stored name and a new
		// one shows a generic title.
		return mRecipeID == 0 ? getString(R.string.title_recipe) : mTitle;
	}
	
	/**
	 * The list is cleared first, so a rebuilt view does not append a second copy of the items.
	 * Amounts are read with getString, so a stored REAL comes back as text such as "250.0".
	 */
	private void fetchData() {
		mItems.clear();

		DBHelperV1 db = new DBHelperV1(mContext);
		Cursor c = db.getRecipe(mRecipeID);
		try {
			mTitle = c.getString(c.getColumnIndex(DBHelperV1._Name));
			mRecipeName.setText(mTitle);
			mRecipeDesc.setText(c.getString(c.getColumnIndex(DBHelperV1._Desc)));
		} finally {
			c.close();
		}
		
		c = db.getItems(mRecipeID);
		try {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				HashMap<String, CharSequence> item = new HashMap<String, CharSequence>();
				item.put(DBHelperV1._NameUnit, c.getString(c.getColumnIndex(DBHelperV1._NameUnit)));
				item.put(DBHelperV1._Value, c.getString(c.getColumnIndex(DBHelperV1._Value)));
				mItems.add(item);
				c.moveToNext();
			}
		} finally {
			c.close();
			db.close();
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getFragmentView(inflater, container, R.layout.fragment_edit_recipe);
		
		// mContext comes from the inflated view, so it exists only once onCreateView has run; the
		// database helper and the dialogs below depend on it.
		mContext = view.getContext();
		
		mRecipeName = (EditText) view.findViewById(R.id.recipe_name);
		mRecipeDesc = (EditText) view.findViewById(R.id.recipe_desc);
		mListView = (ListView) view.findViewById(R.id.list_items);
		
		//Do fetching data
		if (mRecipeID > 0)
			fetchData();
		
		//setup list
		ButtonAdapter adapter = new ButtonAdapter(mContext, mItems,
				R.layout.list_item_edit_layout,
				new String[] { DBHelperV1._NameUnit, DBHelperV1._Value },
				new int[] { R.id.item_name, R.id.item_value },
				new int[] { R.id.mi_delete },
				this);
		mListView.setAdapter(adapter);
		mListView.setClickable(true);
		mListView.setOnItemClickListener(this);
        
		// Without this call, the fragment's add and done actions would not be added to the menu.
		setHasOptionsMenu(true);
		
		return view;	
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_edit_recipe, menu);
  }

  /**
   * Returns true for the three handled actions, including when only a warning is shown; any other
   * item goes to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    
      case android.R.id.home:
    	doBackStack();
        break;
        
      case R.id.mi_add_item:
        // add new item
    	editItem(null);
        break;

      case R.id.mi_recipe_done:
    	// The trimmed name must not be empty, so a name of only spaces is rejected and the screen
    	// stays open.
    	String s = mRecipeName.getText().toString().trim();
    	if (s.equals("")) {
			Utils.alertDialog(mContext, getString(R.string.dialog_warning));
			break;
    	}
    	DBHelperV1 db = new DBHelperV1(mContext);
    	// A new recipe with ID 0 is inserted, and an existing one is replaced together with the
    	// current items; then the screen returns.
    	db.saveRecipe(mRecipeID, s,
    										mRecipeDesc.getText().toString().trim(),
    										mItems);
    	db.close();
    	doBackStack();
        break;

      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }
  
  /**
   * Opens the item dialog for an existing row, or for a new row when item is null; the listener
   * fills in the dialog, checks its input and applies it.
   */
  private void editItem(HashMap<String, CharSequence> item) {
	  	ItemDialogFragment dlg = ItemDialogFragment.newInstance(R.layout.dialog_edit_item, item, new ItemDialogFragment.ItemDialogFragmentListener() {
			@Override
			public void onCreateDialog(View view, HashMap<String, CharSequence> item) {
				// Fields are prefilled only when editing; a new item starts with empty fields.
				if (item != null) {
					EditText etName = (EditText) view.findViewById(R.id.item_name);
					etName.setText(item.get(DBHelperV1._NameUnit));
					EditText etValue = (EditText) view.findViewById(R.id.item_value);
					etValue.setText(item.get(DBHelperV1._Value));
				}				
			}
			@Override
			public void onDialogPositiveClick(ItemDialogFragment dialog) {
				EditText etName = (EditText) dialog.getDialog().findViewById(R.id.item_name);
				EditText etValue = (EditText) dialog.getDialog().findViewById(R.id.item_value);
				
				String s = etName.getText().toString().trim();
				// The name must not be empty and the amount must be above zero; non-numeric text
				// parses as 0.0, so it is rejected too.
				if ((s.equals("")) || (Utils.getValue(etValue.getText().toString()) <= 0.0)) {
					Utils.alertDialog(mContext, mContext.getString(R.string.dialog_warning));
					return;
				}
				
				HashMap<String, CharSequence> item = dialog.getItem();
				// A name already used by a different row is refused, but finding the edited row
				// itself is allowed, so an item can keep its own name. For example, editing
				// "sugar" and typing "flour" while a "flour" row exists shows the warning.
				HashMap<String, CharSequence> chk = Utils.getItemByKey(mItems, DBHelperV1._NameUnit, s);
				if ((chk != null) && (chk != item)) {
					Utils.alertDialog(mContext, mContext.getString(R.string.dialog_warning));
					return;
				}
				
				// New rows are appended at the end; an existing row is changed in place, so it
				// keeps its position in the list.
				if (item == null) {
					item = new HashMap<String, CharSequence>();
					item.put(DBHelperV1._NameUnit, s);
					item.put(DBHelperV1._Value, etValue.getText().toString());
					
					mItems.add(item);
				} else {
					item.put(DBHelperV1._NameUnit, s);
					item.put(DBHelperV1._Value, etValue.getText().toString());
				}
				
				// The dialog is dismissed and the list refreshed only after a successful add or
				// change.
				dialog.dismiss();
				((ButtonAdapter) mListView.getAdapterSource()).notifyDataSetChanged();
			}
			@Override
			public void onDialogNegativeClick(ItemDialogFragment dialog) {
				dialog.dismiss();
			}
		});  	
		dlg.show(getFragmentManager());
  }
  
  /**
   * The position argument is the row ID the ItemButtonListener was built with. Only the delete
   * button is handled: it removes that row from mItems and refreshes the list.
   */
  @Override
  public void onItemButtonClick(View v, int resId, int position) {
		@SuppressWarnings("unchecked")
		HashMap<String, CharSequence> listitem = (HashMap<String, CharSequence>) mListView.getAdapter().getItem(position);
		switch (resId) {
		case R.id.mi_delete:
			mItems.remove(listitem);
			((ButtonAdapter) mListView.getAdapterSource()).notifyDataSetChanged();			
			break;
		default:
			break;
		}
  }

  /**
   * Tapping a row opens the item dialog on that row's own map, so the changes are applied to it in
   * place.
   */
  @SuppressWarnings("unchecked")
@Override
 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	HashMap<String, CharSequence> item = (HashMap<String, CharSequence>) mListView.getAdapter().getItem(position);
	editItem(item);
	}


}

/*
 * SQLite storage for recipes and their ingredient rows, linked by each item's recipe_id to a
 * recipe's _id. Saving and deleting each run in one transaction, so a recipe and its items change
 * together. The query methods return cursors that the caller reads and closes.
 */
package com.minevo.bakecalc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelperV1 extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which discards all stored
	 * recipes.
	 */
	private static final int _DBVersion = 1;
	private static final String _DBName = "bake.db";
	
	public static final String _TableRecipe = "recipe";
	public static final String _TableItem =  "item";
	
	public static final String _ID = "_id";
	public static final String _Name = "name";
	public static final String _Desc = "desc";
	public static final String _RecipeID = "recipe_id";
	public static final String _NameUnit = "name_unit";
	public static final String _Value = "value";

	public DBHelperV1(Context context) {
		super(context, _DBName, null, _DBVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The schema declares no foreign key, so the link between items and their recipe is kept
		// only by saveRecipe and delRecipe writing both tables together.
		String sql = "CREATE TABLE IF NOT EXISTS "+ _TableRecipe +" (" +
				_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, " +
				_Name +" TEXT NOT NULL, " +
				_Desc +" TEXT" +
				");";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS "+ _TableItem +" (" +
				_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, " +
				_RecipeID +" INTEGER, " +
				_NameUnit +" TEXT NOT NULL, " +
				_Value +" REAL NOT NULL" +
				");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops both tables and rebuilds them empty, so an upgrade keeps no data.
		db.execSQL("DROP TABLE "+ _TableRecipe +";");
		db.execSQL("DROP TABLE "+ _TableItem +";");
		onCreate(db);
	}

	/**
	 * Returns an unpositioned cursor over every recipe's _id and name.
	 */
	public Cursor getAllRecipe() {
		SQLiteDatabase db = getReadableDatabase();
		String[] columns = { _ID, _Name };
		return db.query(_TableRecipe, columns, null, null, null, null, null);
	}
	
	/**
	 * An ID above zero means an edit: the recipe row is updated, all its old items are deleted,
	 * and every item in the list is inserted again. Zero or less inserts a new recipe and uses its
	 * new row ID for the items. Each amount is parsed as a double, so a non-numeric amount throws
	 * before setTransactionSuccessful, and endTransaction then rolls back every change.
	 */
	public void saveRecipe(long recipeID, String name, String desc, ArrayList<HashMap<String, CharSequence>> items) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			
			ContentValues cv = new ContentValues();
			cv.put(_Name, name);
			cv.put(_Desc, desc);
			String[] whereArgs;
			
			if (recipeID > 0) {
				//Modify Recipe
				whereArgs = new String[] { Long.toString(recipeID) };
				db.update(_TableRecipe, cv, _ID +"=?", whereArgs);
				db.delete(_TableItem, _RecipeID +"=?", whereArgs);
			} else {
				//New Recipe
				recipeID = db.insert(_TableRecipe, null, cv);
			}

			//save Items to database
			for (int i = 0; i < items.size(); i++) {
				HashMap<String, CharSequence> item = items.get(i);
				// The same ContentValues is reused, so clearing it removes the recipe's name and
				// description before the item columns go in.
				cv.clear();
				cv.put(_RecipeID, recipeID);
				cv.put(_NameUnit, (String) item.get(_NameUnit));
				cv.put(_Value, Double.parseDouble((String) item.get(_Value)));
				db.insert(_TableItem, null, cv);
			}
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Items are deleted first and then the recipe, and both deletes commit together or not at all.
	 */
	public void delRecipe(int recipeID) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			String[] whereArgs = new String[] { Integer.toString(recipeID) };
			db.delete(_TableItem, _RecipeID +"=?", whereArgs);
			db.delete(_TableRecipe, _ID +"=?", whereArgs);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The returned cursor is already moved to the single matching row, because _id is the key, so
	 * callers read columns directly. With no match it has no current row.
	 */
	public Cursor getRecipe(int recipeID) {
		SQLiteDatabase db = getReadableDatabase();
		String[] columns = { _ID, _Name, _Desc };
		String[] selectionArgs = new String[] { Integer.toString(recipeID) };
		Cursor c = db.query(_TableRecipe, columns, _ID +"=?", selectionArgs, null, null, null );
		c.moveToFirst();
		return c; 
	}

	/**
	 * Returns an unpositioned cursor, so the caller must move it to the first row before reading.
	 */
	public Cursor getItems(int recipeID) {
		SQLiteDatabase db = getReadableDatabase();
		String[] columns = { _ID, _NameUnit, _Value };
		String[] selectionArgs = new String[] { Integer.toString(recipeID) };
		return db.query(_TableItem, columns, _RecipeID +"=?", selectionArgs, null, null, null );
	}

}

package com.norvezo.lib.garagesale;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the single "items" table. open() must be called before any query or update, and close()
 * releases the helper that open() created.
 */
public class ListingsDbAdapter {

	private static final String TAG = "ListingsDbAdapter";

	private static final String DB_NAME = "classified_concepts.db";
	private static final String TABLE_NAME = "items";
	/**
	 * Raising this version runs onUpgrade on existing installs. That drops every stored row,
	 * including saved flags, and starts a fresh download.
	 */
	private static final int DB_VERSION = 2;

	public static final String KEY_ROW_ID = "_id";

	// Fields defined in ListingItem
	public static final String KEY_EXT_ID = "ext_id";
	public static final String KEY_LAT = "lat";
	public static final String KEY_LON = "lon";
	public static final String KEY_ADDR = "addr";
	public static final String KEY_CITY = "city";
	public static final String KEY_STATE = "state";
	public static final String KEY_DESCR = "descr";
	public static final String KEY_OD = "od";
	public static final String KEY_FEATURED = "featured";
	public static final String KEY_IMG = "img";
	public static final String KEY_NAME = "name";
	public static final String KEY_NUM = "sale_num";
	public static final String KEY_TYPE = "type";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_OPTS = "opts";

	// Extra field not defined in ListingItem
	public static final String KEY_SAVED = "saved";

	/**
	 * Database creation sql statement
	 */
	private static final String DB_CREATE =
	// @formatter:off
			"CREATE TABLE " + TABLE_NAME + " (" + KEY_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_EXT_ID + " INTEGER NOT NULL, " + KEY_ADDR + " STRING, " + KEY_CITY + " STRING, " + KEY_LAT + " REAL NOT NULL, " + KEY_LON
					+ " REAL NOT NULL, " + KEY_DESCR + " TEXT, " + KEY_OD + " TEXT, " + KEY_FEATURED + " INTEGER NOT NULL, " + KEY_IMG + " TEXT, " + KEY_OPTS + " TEXT, " + KEY_PHONE + " TEXT, " + KEY_STATE + " TEXT, " + KEY_NAME
					+ " TEXT, " + KEY_TYPE + " TEXT, " + KEY_NUM + " TEXT NOT NULL, " + KEY_SAVED + " INTEGER" + ");";
	// @formatter:on
	private final Context mContext;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private Context pContext;

		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
			pContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG, "Creating DB");
			// The table is dropped first so that CREATE cannot fail on a leftover table of the
			// same name.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			db.execSQL(DB_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i(TAG, "Upgrading DB");
			// There is no migration: all rows and the user's saved flags are discarded and rebuilt
			// from the server.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			db.execSQL(DB_CREATE);

			// Clear the last refreshed date
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(pContext).edit();
			// Removing the imported date makes the next refresh treat the data as never imported.
			editor.remove(pContext.getString(R.string.pref_key_imported_date));
			editor.commit();

			// Start the service to reload the data in this new table
			Intent serviceIntent = new Intent(pContext, ListingsDataIntentService.class);
			serviceIntent.putExtra(ListingsDataIntentService.EXTRA_URL, pContext.getString(R.string.data_url));
			pContext.startService(serviceIntent);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public ListingsDbAdapter(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Update or insert.
	 * 
	 * @param item
	 *            the ListingItem to insert
	 * @return whether an item was inserted or not (updated)
	 */
	public boolean upsert(ListingItem item) {
		final String whereClause = KEY_EXT_ID + " = ?";
		final String[] args = { String.valueOf(item.extId) };

		// Values start with saved = 0, so a newly inserted row is always unsaved.
		ContentValues values = contentValues(item, false);
		// If this item already exists, don't update the 'saved' attribute.
		boolean isInsert = !containsExtId(item.extId);
		if (!isInsert) {
			// Dropping the column keeps the user's saved choice when a refresh rewrites an
			// existing row.
			values.remove(KEY_SAVED);
			mDb.update(TABLE_NAME, values, whereClause, args);
		} else {
			mDb.insert(TABLE_NAME, null, values);
		}

		return isInsert;
	}

	/**
	 * Converts a ListingItem to a set of ContentValues.
	 */
	private static ContentValues contentValues(ListingItem item) {
		ContentValues values = new ContentValues();
		values.put(KEY_EXT_ID, item.extId);
		values.put(KEY_ADDR, item.address);
		values.put(KEY_CITY, item.city);
		values.put(KEY_LAT, item.getLatitude());
		values.put(KEY_LON, item.getLongitude());
		values.put(KEY_DESCR, item.description);
		values.put(KEY_OD, item.od);
		values.put(KEY_FEATURED, item.featured ? 1 : 0);
		values.put(KEY_IMG, item.getImagesString());
		values.put(KEY_OPTS, item.opts);
		values.put(KEY_PHONE, item.phone);
		values.put(KEY_STATE, item.state);
		values.put(KEY_NAME, item.name);
		values.put(KEY_NUM, item.saleNum);
		values.put(KEY_TYPE, item.type);
		return values;
	}

	/**
	 * Converts a ListingItem to a set of ContentValues.
	 * 
	 * @param saved
	 *            whether to set the 'saved' column
	 */
	private static ContentValues contentValues(ListingItem item, boolean saved) {
		ContentValues values = contentValues(item);
		values.put(KEY_SAVED, saved ? 1 : 0);
		return values;
	}

	/**
	 * True if at least one row has this ext_id. The cursor is closed on both outcomes.
	 */
	public boolean containsExtId(long extId) {
		boolean result = false;
		final String[] args = { String.valueOf(extId) };
		Cursor cursor = mDb.query(TABLE_NAME, null, KEY_EXT_ID + " = ?", args, null, null, null);
		if (cursor.moveToFirst()) {
			result = true;
		}
		cursor.close();
		return result;
	}

	/**
	 * If no row has this ext_id, nothing changes.
	 */
	public void setSaved(long extId, boolean saved) {
		final String whereClause = KEY_EXT_ID + " = " + extId;

		ContentValues cv = new ContentValues();
		cv.put(KEY_SAVED, saved ? 1 : 0);

		mDb.update(TABLE_NAME, cv, whereClause, null);
	}

	public void delete(long extId) {
		final String whereClause = KEY_EXT_ID + " = " + extId;
		mDb.delete(TABLE_NAME, whereClause, null);
	}

	/**
	 * Returns null when no row matches. If several rows match, only the first is read.
	 */
	public ListingItem fetchItemByExtId(long id) {
		ListingItem item = null;
		Cursor cursor = mDb.query(TABLE_NAME, null, KEY_EXT_ID + " = " + id, null, null, null, null);
		// The cursor is closed whether reading succeeds or throws, and the error is rethrown.
		try {
			if (cursor != null && cursor.moveToFirst()) {
				item = ListingItem.fromCursor(cursor);
			}
		} catch (Throwable e) {
			if (cursor != null) {
				cursor.close();
			}
			throw e;
		}

		if (cursor != null) {
			cursor.close();
		}
		return item;
	}

	/**
	 * Gets all saved items. The caller must close the returned cursor;
	 * fetchSavedAsList() does this itself.
	 */
	public Cursor getSaved() {
		if (mDb == null) {
			throw new RuntimeException("Can't get saved items. Did you remember to open the Database?");
		}
		// Sorting by featured DESC puts featured rows (1) before the rest (0).
		return mDb.query(TABLE_NAME, null, KEY_SAVED + " > 0", null, null, null, KEY_FEATURED + " DESC");
	}

	public List<ListingItem> fetchSavedAsList() {
		Cursor cursor = getSaved();
		try {
			// An empty result returns an empty list before the count is used for sizing.
			if (!cursor.moveToFirst()) {
				return new ArrayList<ListingItem>(0);
			}

			List<ListingItem> items = new ArrayList<ListingItem>(cursor.getCount());
			do {
				items.add(ListingItem.fromCursor(cursor));
			} while (cursor.moveToNext());
			
			return items;
		} finally {
			cursor.close();
		}
	}

	public List<ListingItem> getAllAsList() {
		if (mDb == null) {
			throw new RuntimeException("Can't get items. Did you remember to open the Database?");
		}
		Cursor cursor = mDb.query(TABLE_NAME, null, null, null, null, null, KEY_FEATURED + " DESC");
		// The count is read before moving the cursor, so the list is sized once.
		List<ListingItem> sales = new ArrayList<ListingItem>(cursor.getCount());
		try {
			if (cursor.moveToFirst()) {
				do {
					sales.add(ListingItem.fromCursor(cursor));
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();	
		}
		return sales;
	}

	public List<ListingItem> search(String searchTerm) {
		// The search text is split on runs of non-word characters. Each term becomes a LIKE group
		// over name, od, city and descr, and the groups are ORed, so a row matching any term is
		// returned. For example, "oak table" gives two groups. Leading separators are dropped
		// first, so they make no empty term; a term with no words gives '%%', which matches every
		// non-null value, as an empty term does.
		String[] items = searchTerm.replaceFirst("^\\W+", "").split("\\W+");
		StringBuilder where = new StringBuilder("(" + KEY_NAME + " LIKE '%" + items[0] + "%' OR " + KEY_OD + " LIKE '%" + items[0] + "%' OR " + KEY_CITY + " LIKE '%" + items[0] + "%' OR " + KEY_DESCR + " LIKE '%" + items[0] + "%')");
		for (int i = 1; i < items.length; i++) {
			where.append(" OR (" + KEY_NAME + " LIKE '%" + items[i] + "%' OR " + KEY_OD + " LIKE '%" + items[i] + "%' OR " + KEY_CITY + " LIKE '%" + items[i] + "%' OR " + KEY_DESCR + " LIKE '%" + items[i] + "%')");
		}

		Cursor cursor = mDb.query(TABLE_NAME, null, where.toString(), null, null, null, KEY_FEATURED + " DESC");
		try {
			if (cursor.moveToFirst()) {
				List<ListingItem> results = new ArrayList<ListingItem>(cursor.getCount());
				do {
					results.add(ListingItem.fromCursor(cursor));
				} while (cursor.moveToNext());
				return results;
			}
		} finally {
			cursor.close();
		}
		
		return new ArrayList<ListingItem>(0);
	}

	/**
	 * Return a Cursor over the list of all items in the database
	 * 
	 * @return Cursor over all items
	 */
	public Cursor fetchAllItems() {
		// This sorts ascending, so non-featured rows come first, unlike the other queries in this
		// class.
		return mDb.query(TABLE_NAME, null, null, null, null, null, KEY_FEATURED);
	}

	/**
	 * Open the items database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 */
	public ListingsDbAdapter open(boolean writable) {
		// Each call creates a new helper, and the helper runs onCreate or onUpgrade when needed.
		mDbHelper = new DatabaseHelper(mContext);
		mDb = writable ? mDbHelper.getWritableDatabase() : mDbHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		// mDb keeps its reference after this, so queries after close() reach a closed database.
		mDbHelper.close();
	}
}

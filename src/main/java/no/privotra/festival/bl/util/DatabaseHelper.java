package no.privotra.festival.bl.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores per-event favorite flags in one SQLite table keyed by the "id" column.
 */
@Singleton
public class DatabaseHelper {

	private SQLiteDatabase db;
	private String TABLE_FAVORITES = "event_favorites";

	@Inject
	public DatabaseHelper(Context context) {
		db = new DBOpenHelper(context).getWritableDatabase();
	}

	public Map<String, Boolean> getFavoritesHashMap() {
		Cursor cur = db.query(TABLE_FAVORITES, null, null, null, null, null, null);
		// Maps every stored id to its flag; an empty table gives an empty map.
		Map<String, Boolean> favorites = new HashMap<String, Boolean>(cur.getCount());
		if (cur.moveToFirst()) {
			int idIndex = cur.getColumnIndex("id");
			int isFavoriteIndex = cur.getColumnIndex("is_favorite");

			do {
				// The flag is stored as an integer; any non-zero value counts as favorite.
				favorites.put(cur.getString(idIndex), cur.getInt(isFavoriteIndex) != 0);
			} while(cur.moveToNext());
		}
		cur.close();
		return favorites;
	}

	// Upsert: update the existing row, insert a new one if none matched
	public void setFavorite(String id, Boolean isFavorite) {
		ContentValues cv = new ContentValues(2);
		cv.put("id", id);
		cv.put("is_favorite", isFavorite);

		int updated = db.update(TABLE_FAVORITES, cv, "id=?", new String[] {id});
		if (updated == 0){
			// "_id" is the null-column hack for insert; cv always has values, so it is not used
			// here.
			db.insert(TABLE_FAVORITES, "_id", cv);
		}
	}

	public void clear() {
		db.delete(TABLE_FAVORITES, null, null);
	}

	/**
	 * Creates the schema for version 1; raise DB_VERSION to trigger onUpgrade.
	 */
	private class DBOpenHelper extends SQLiteOpenHelper {

		private static final String DB_NAME = "Festival.db";
		private static final int DB_VERSION = 1;

		public DBOpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			System.out.println("Creating database");

			// Create FAVORITES Table
			db.execSQL("CREATE TABLE " + TABLE_FAVORITES + "(" + "_id INTEGER PRIMARY KEY," + "id INTEGER," + "is_favorite INTEGER" + ")");

			// Create FAVORITES id index
			db.execSQL("CREATE INDEX favoriteIdIndex ON " + TABLE_FAVORITES + "(id)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			System.out.println("Updating database from version " + oldVersion + " to " + newVersion);

			// Drops the table, and with it its index and the stored favorites, on the db passed
			// here, since the outer db field is not set yet.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
			// Recreate database
			this.onCreate(db);
		}
	}
}

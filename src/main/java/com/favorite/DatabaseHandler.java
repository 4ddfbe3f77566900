/*
 * Keeps favourite stories in a local SQLite table of five text columns, adding one row per
 * AddtoFavorite call and deleting by id in RemoveFav. Each call opens the database through
 * SQLiteOpenHelper. Both lookups go through read, which turns each row into a Pojo by column
 * position.
 */
package com.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local table of favourite stories, keyed by story id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "favorite.db";
	private static final String TABLE_FAVORITE = "favorite";
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_DES = "des";
	private static final String KEY_CATID = "catid";
	private static final String KEY_IMG = "img";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no primary key or unique constraint, so adding the same story twice stores two
		// rows, and RemoveFav then deletes all of them.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE + "(" + KEY_ID + " TEXT," + KEY_TITLE + " TEXT,"
				+ KEY_DES + " TEXT," + KEY_CATID + " TEXT," + KEY_IMG + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase drops every saved favourite before recreating the empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
		onCreate(db);
	}

	public void AddtoFavorite(Pojo pj) {
		ContentValues values = new ContentValues();
		values.put(KEY_ID, pj.getSId());
		values.put(KEY_TITLE, pj.getSTitle());
		values.put(KEY_DES, pj.getSDes());
		values.put(KEY_CATID, pj.getSCatId());
		values.put(KEY_IMG, pj.getSImg());
		getWritableDatabase().insert(TABLE_FAVORITE, null, values);
	}

	public void RemoveFav(Pojo pj) {
		// Only the id is read, so a Pojo made with the one-argument constructor is enough.
		getWritableDatabase().delete(TABLE_FAVORITE, KEY_ID + " = ?", new String[]{pj.getSId()});
	}

	public List<Pojo> getFavRow(String id) {
		// Returns an empty list when the story is not saved, and more than one entry if it was
		// added repeatedly.
		return read(KEY_ID + " = ?", new String[]{id});
	}

	public List<Pojo> getAllData() {
		return read(null, null);
	}

	private List<Pojo> read(String selection, String[] args) {
		List<Pojo> list = new ArrayList<Pojo>();
		// A null column list returns all columns in table order (id, title, des, catid, img), and
		// the getString indexes below depend on that order.
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, null, selection, args, null, null, null);
		while (cursor.moveToNext()) {
			list.add(new Pojo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		return list;
	}
}

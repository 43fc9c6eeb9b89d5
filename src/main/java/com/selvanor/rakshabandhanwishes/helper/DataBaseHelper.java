/*
 * Ships a prebuilt SQLite file in the app assets and copies it byte for byte into the app's
 * database directory when createDatabase finds no file there. It then reads and updates the file's
 * one table, whose rows hold an id, a title, a description and a favourite flag stored as text "0"
 * or "1". A constructor must run first, because it rewrites the static DATABASE_PATH that every
 * file operation joins with DATABASE_NAME. The count, open, list, update and lookup methods each
 * close the static db handle and reopen the file read-write, so getNextItemId queries whichever
 * handle was opened last. getPrevItemId instead goes through the helper's own readable connection,
 * and rows come back as ItemDetails objects.
 */
package com.selvanor.rakshabandhanwishes.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvanor.rakshabandhanwishes.interfaces.Extras;
import com.selvanor.rakshabandhanwishes.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
	
	// The Android's default system path for the database.
		public static String DATABASE_PATH = "/data/data/com.selvanor.rakshabandhanwishes/databases/";

		// The Database name.
		public static final String DATABASE_NAME = "recipe.db";

		// database version 
		public static final int DATABASE_VERSION = 1; 
		/**
		 * Kept so that copyDataBase can open the bundled asset.
		 */
		private Context mContext;
		/**
		 * Every query and update in this class targets this table and the column names below.
		 */
		public static final String TABLE_NAME = "valentine";
		public static final String _ID = "valentineid";
		public static final String TITLE = "valentinetitle";
		public static final String DESCRIPTION = "valentinedesc";
		/**
		 * updateFavourite writes "1" or "0" here; readers treat any text other than "0" as a
		 * favourite, while the favourite queries match only 1.
		 */
		public static final String ISFAVOURITE = "isfavourite";

		/**
		 * Static, so one handle is shared by all instances; it is replaced on each open and stays
		 * open after queries return.
		 */
		private static SQLiteDatabase db;

		public DataBaseHelper(Context context) { 
			super(context, DATABASE_NAME, null, DATABASE_VERSION); 
			this.mContext = context;
			// getParent drops the file name, so a path ending in databases/recipe.db becomes the
			// databases directory, and the appended "/" lets concatenation with DATABASE_NAME form
			// the full file path.
			DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		}
		/**
		 * Left empty because the schema and rows come from the copied asset; onUpgrade also calls
		 * it after dropping a table.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Copies only when no file exists, so an existing file, including any changed favourites,
		 * is kept from one launch to the next.
		 */
		public void createDatabase() {
			boolean dbExist = checkDataBase();

			if(dbExist){              
				//do nothing - database already exist
			}else{
				//By calling this method and empty database will be created into the default system path
				//of your application so we are gonna be able to overwrite that database with our database.
				this.getReadableDatabase();

				try {
					// Releases the helper's connection to the freshly created empty file before
					// copyDataBase overwrites that file.
					close();
					copyDataBase();

				} catch (IOException e) {
					// The IOException is rethrown as an Error, which catch (Exception) blocks
					// elsewhere do not catch.
					throw new Error("Error copying database");
				}
			}
		}

		/**
		 * Tests only that the file exists, so a zero-length or partly written file also counts as
		 * present.
		 */
		private boolean checkDataBase(){
			boolean checkDB = false;
			try{
				String myPath = DATABASE_PATH + DATABASE_NAME;
				File dbfile = new File(myPath);
				checkDB = dbfile.exists();

			}catch(SQLiteException e){
				//database does't exist yet.
			}
			return checkDB;
		}

		/**
		 * Opening the FileOutputStream truncates any file already at the path; the asset is then
		 * streamed across in chunks of up to 1024 bytes.
		 */
		public void copyDataBase() throws IOException{
			String outFileName = DATABASE_PATH + DATABASE_NAME;

			//Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
			// Open your local db as the input stream
			InputStream myInput = mContext.getAssets().open(DATABASE_NAME);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the asset, which ends the loop.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			//Close the streams
			myInput.close();
			myOutput.flush();
			myOutput.close();
		}

		/**
		 * Drops a table other than TABLE_NAME and then calls the empty onCreate, so an upgrade
		 * leaves the valentine table as it was.
		 */
		@Override 
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
			db.execSQL("DROP TABLE IF EXISTS beer_recipes"); 
			onCreate(db);
		}

		/**
		 * Counts rows by loading the whole table into a cursor; any failure is printed and 0 is
		 * returned, so 0 cannot tell an empty table from an error.
		 */
		public int getCount(){
			int count = 0;
			try {
				String myPath = DATABASE_PATH + DATABASE_NAME;
				// Closes and reassigns the shared static handle, so getNextItemId later uses whichever
				// open ran last.
				if (db != null) db.close();
				db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
				Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
				count = c.getCount();
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return count;
		}


		/**
		 * Removes the file without closing the shared handle; a later createDatabase then copies a
		 * fresh asset.
		 */
		public void db_delete() {
			File file = new File(DATABASE_PATH + DATABASE_NAME);
			if(file.exists()) {
				file.delete();
				System.out.println("delete database file.");
			}
		}

		/**
		 * Unlike getCount, this lets an SQLException from an unopenable file reach the caller.
		 */
		public void openDatabase() throws SQLException {
			//Open the database
			String myPath = DATABASE_PATH + DATABASE_NAME;
			if (db != null) db.close();
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}

		/**
		 * Closes both the static handle and the helper's own connection, which getPrevItemId uses;
		 * synchronized guards only against concurrent calls of this method.
		 */
		public synchronized void closeDataBase() throws SQLException {
			//Close the database
			if(db != null)
				db.close();
			super.close();
		}

		/**
		 * Maps every row to an ItemDetails in cursor order; an empty table gives an empty list,
		 * not null.
		 */
		public ArrayList<ItemDetails> getAllRecords() {
			//return all records
			String myPath = DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME;
			if (db != null) db.close();
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

			ArrayList<ItemDetails> arrModel = new ArrayList<ItemDetails>();
			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					do {
						ItemDetails model = new ItemDetails();
						model.setId(c.getString(c.getColumnIndex(_ID)));
						model.setTitle(c.getString(c.getColumnIndex(TITLE)));
						model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
						// For example, stored "1" gives true and stored "0" gives false.
						model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
						arrModel.add(model);
					} while (c.moveToNext());
				}
			}
			c.close();

			return arrModel;
		}

		/**
		 * Writes "1" or "0" to the favourite column of rows whose id equals the given string; an
		 * id that matches nothing changes no row and nothing is reported.
		 */
		public void updateFavourite(String id, Boolean favourite) {
			System.out.println("update id:"+id+"\t Val:"+favourite);
			String myPath = DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME;
			if (db != null) db.close();
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

			ContentValues cv = new ContentValues();
			if(favourite){
				cv.put(ISFAVOURITE, "1");
			}else{
				cv.put(ISFAVOURITE, "0");
			}
			// The id is bound as a parameter, so it is never spliced into the SQL text.
			db.update(TABLE_NAME, cv, _ID + " = ?", new String[]{id});
		}

		/**
		 * Always returns an object: with no matching row its fields keep whatever new ItemDetails
		 * sets, and with several rows the loop overwrites the same object, so the last row wins.
		 */
		public ItemDetails getRecordUsingid(String id) {
			String myPath = DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME;
			if (db != null) db.close();
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor c = db.query(TABLE_NAME, null, _ID + " = ?", new String[]{id}, null, null, null);
			ItemDetails model = new ItemDetails();
			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					do {
						model.setId(c.getString(c.getColumnIndex(_ID)));
						model.setTitle(c.getString(c.getColumnIndex(TITLE)));
						model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
						model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
					} while (c.moveToNext());
				}
			}
			c.close();
			return model;
		}

		public ArrayList<ItemDetails> getAllFavouritesRecords() {
			String myPath = DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME;
			if (db != null) db.close();
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			// The bound "1" selects only rows whose flag equals 1, a narrower test than the
			// not-"0" rule used when setting each model's favourite field.
			Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);

			ArrayList<ItemDetails> arrModel = new ArrayList<ItemDetails>();
			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					do {
						ItemDetails model = new ItemDetails();
						model.setId(c.getString(c.getColumnIndex(_ID)));
						model.setTitle(c.getString(c.getColumnIndex(TITLE)));
						model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
						model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
						arrModel.add(model);
					} while (c.moveToNext());
				}
			}
			c.close();
			return arrModel;
		}

		/**
		 * Returns the id of a row after currentItemId, or 0 when there is none. Extras.FAVOURITE_LIST
		 * limits the search to favourites. Ascending order makes the row taken the smallest such id.
		 */
		public int getNextItemId(int itemSelection, int currentItemId) {
			// currentItemId is an int, so concatenating it cannot alter the SQL; for 5 with ids 3,
			// 7 and 9, the rows come back as 7 and then 9.
			String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(currentItemId) + " order by " + _ID + " asc";
			int nextId = 0;
			if (itemSelection == Extras.FAVOURITE_LIST) {
				selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(currentItemId) + " order by " + _ID + " asc";
			}
			System.out.println("cId:"+currentItemId+"\t Sid:"+selectNextId);
			// Runs on the static handle, so one of the opening methods must have run first; until
			// then db is null.
			Cursor cursor = db.rawQuery(selectNextId, null);
			if ( cursor != null && cursor.getCount() > 0)
		    {
		        cursor.moveToFirst();
		        // The id is read as text and parsed, so a non-numeric id throws
		        // NumberFormatException.
		        nextId =Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
		    }
		    cursor.close();
		    return nextId;
		}

		/**
		 * Returns the largest id below currentItemId (descending order, first row), or 0 when
		 * none. Extras.FAVOURITE_LIST limits it to favourites.
		 */
		public int getPrevItemId(int itemSelection, int currentItemId) {
			// For 7 with ids 3, 5 and 9, the descending rows are 5 and then 3, so 5 is returned.
			String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
			int prevId = 0;
			if (itemSelection == Extras.FAVOURITE_LIST) {
				selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
			}
			// Uses the helper's own connection to DATABASE_NAME rather than the static handle, so
			// it needs no earlier open call.
			Cursor cursor = getReadableDatabase().rawQuery(selectPrevId, null);
			if (cursor != null && cursor.getCount() > 0) {
		        cursor.moveToFirst();
		        prevId =Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
		    }
		    cursor.close();
		    return prevId;
		}
}

/*
 * Stores exercise records in the exerciseDetails table of the squad_db SQLite database through
 * SQLiteOpenHelper. onCreate builds the table with an autoincrement id and a timestamp that
 * defaults to the insert time. onUpgrade drops and recreates the table, so every stored row is
 * lost. The other methods insert a row, fetch one row or delete rows by exerciseSessionId, list
 * every row newest first, and count rows. Each method opens the database itself; the insert, list
 * and delete methods close it when they finish.
 */
package com.calvedex.squad.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	public static final String DATABASE_NAME = "squad_db";


	/**
	 * The version is fixed at 1; raising DATABASE_VERSION runs onUpgrade on existing installs and
	 * wipes the table.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// create exerciseDetails table
		db.execSQL("CREATE TABLE exerciseDetails(id INTEGER PRIMARY KEY AUTOINCREMENT,userId INTEGER,exerciseDetailsJson TEXT,exerciseSessionId INTEGER,isCustom INTEGER,sessionCompleteId INTEGER,weekStartDate TEXT,sessionDate TEXT,exerciseNames TEXT,isSync INTEGER,lastUpdate TEXT,exerciseId INTEGER,title TEXT,exerciseCustomId INTEGER,calDate TEXT,selectedDate TEXT,workoutType TEXT,dayToday TEXT,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS exerciseDetails");

		// Create tables again
		onCreate(db);

	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public long insertExerciseDetails(ExerciseDetails exerciseDetails) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();

		// Every column except id and timestamp is copied from the object, so those two always come
		// from the table definition.
		ContentValues values = new ContentValues();
		// `id` and `timestamp` will be inserted automatically.
		// no need to add them
		values.put("userId", exerciseDetails.getUserId());
		values.put("exerciseDetailsJson", exerciseDetails.getExerciseDetailsJson());
		values.put("exerciseSessionId", exerciseDetails.getExerciseSessionId());
		values.put("isCustom", exerciseDetails.getIsCustom());
		values.put("sessionCompleteId", exerciseDetails.getSessionCompleteId());
		values.put("weekStartDate", exerciseDetails.getWeekStartDate());
		values.put("sessionDate", exerciseDetails.getSessionDate());
		values.put("exerciseNames", exerciseDetails.getExerciseNames());
		values.put("isSync", exerciseDetails.getIsSync());
		values.put("lastUpdate", exerciseDetails.getLastUpdate());
		values.put("exerciseId", exerciseDetails.getExerciseId());
		values.put("title", exerciseDetails.getTitle());
		values.put("exerciseCustomId", exerciseDetails.getExerciseCustomId());
		values.put("calDate", exerciseDetails.getCalDate());
		values.put("selectedDate", exerciseDetails.getSelectedDate());
		values.put("workoutType", exerciseDetails.getWorkoutType());
		values.put("dayToday", exerciseDetails.getDayToday());


		// insert row
		long id = db.insert("exerciseDetails", null, values);

		// close db connection
		db.close();

		// return newly inserted row id
		return id;
	}

	/**
	 * Looks up rows whose exerciseSessionId equals the given text; with no ORDER BY, when several
	 * rows match, the one the cursor returns first is used.
	 */
	public ExerciseDetails getExerciseDetails(String exerciseSessionId) {
		// get readable database as we are not inserting anything
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("exerciseDetails",
				new String[]{"id",
						"userId",
						"exerciseDetailsJson",
						"exerciseSessionId",
						"isCustom",
						"sessionCompleteId",
						"weekStartDate",
						"sessionDate",
						"exerciseNames",
						"isSync",
						"lastUpdate",
						"exerciseId",
						"title",
						"exerciseCustomId",
						"calDate",
						"selectedDate",
						"workoutType",
						"dayToday",
						"timestamp"},
				"exerciseSessionId=?",
				new String[]{String.valueOf(exerciseSessionId)}, null, null, null, null);

		if (cursor != null)
			cursor.moveToFirst();

		// prepare details object
		ExerciseDetails details=null;
		try {
			// When no row matches, moveToFirst leaves the cursor with no current row, so the first
			// getInt throws, the exception is printed, and details stays null.
			details = new ExerciseDetails(
					cursor.getInt(cursor.getColumnIndex("id")),
					cursor.getInt(cursor.getColumnIndex("userId")),
					cursor.getString(cursor.getColumnIndex("exerciseDetailsJson")),
					cursor.getInt(cursor.getColumnIndex("exerciseSessionId")),
					cursor.getInt(cursor.getColumnIndex("isCustom")),
					cursor.getInt(cursor.getColumnIndex("sessionCompleteId")),
					cursor.getString(cursor.getColumnIndex("weekStartDate")),
					cursor.getString(cursor.getColumnIndex("sessionDate")),
					cursor.getString(cursor.getColumnIndex("exerciseNames")),
					cursor.getInt(cursor.getColumnIndex("isSync")),
					cursor.getString(cursor.getColumnIndex("lastUpdate")),
					cursor.getInt(cursor.getColumnIndex("exerciseId")),
					cursor.getString(cursor.getColumnIndex("title")),
					cursor.getInt(cursor.getColumnIndex("exerciseCustomId")),
					cursor.getString(cursor.getColumnIndex("calDate")),
					cursor.getString(cursor.getColumnIndex("selectedDate")),
					cursor.getString(cursor.getColumnIndex("workoutType")),
					cursor.getString(cursor.getColumnIndex("dayToday")),
					cursor.getString(cursor.getColumnIndex("timestamp")));
		}catch(Exception e){
			e.printStackTrace();
		}

		// close the db connection
		cursor.close();

		// Returns null when no row matched or a column could not be read.
		return details;
	}

	/**
	 * Builds one ExerciseDetails per row through its setters; an empty table gives an empty list,
	 * because moveToFirst fails and the loop never runs.
	 */
	public List<ExerciseDetails> getAllExerciseDetails() {
		List<ExerciseDetails> detailsList = new ArrayList<>();

		// Select All Query
		String selectQuery = "SELECT  * FROM exerciseDetails ORDER BY timestamp DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// A do-while is used because moveToFirst has already placed the cursor on the first
			// row, which must be read before moveToNext advances.
			do {
				ExerciseDetails details = new ExerciseDetails();
				details.setId(cursor.getInt(cursor.getColumnIndex("id")));
				details.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
				details.setExerciseDetailsJson(cursor.getString(cursor.getColumnIndex("exerciseDetailsJson")));
				details.setExerciseSessionId(cursor.getInt(cursor.getColumnIndex("exerciseSessionId")));
				details.setIsCustom(cursor.getInt(cursor.getColumnIndex("isCustom")));
				details.setSessionCompleteId(cursor.getInt(cursor.getColumnIndex("sessionCompleteId")));
				details.setWeekStartDate(cursor.getString(cursor.getColumnIndex("weekStartDate")));
				details.setSessionDate(cursor.getString(cursor.getColumnIndex("sessionDate")));
				details.setExerciseNames(cursor.getString(cursor.getColumnIndex("exerciseNames")));
				details.setIsSync(cursor.getInt(cursor.getColumnIndex("isSync")));
				details.setLastUpdate(cursor.getString(cursor.getColumnIndex("lastUpdate")));
				details.setExerciseId(cursor.getInt(cursor.getColumnIndex("exerciseId")));
				details.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				details.setExerciseCustomId(cursor.getInt(cursor.getColumnIndex("exerciseCustomId")));
				details.setCalDate(cursor.getString(cursor.getColumnIndex("calDate")));
				details.setSelectedDate(cursor.getString(cursor.getColumnIndex("selectedDate")));
				details.setWorkoutType(cursor.getString(cursor.getColumnIndex("workoutType")));
				details.setDayToday(cursor.getString(cursor.getColumnIndex("dayToday")));
				details.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

				detailsList.add(details);
			} while (cursor.moveToNext());
		}
		db.close();

		// return the list
		return detailsList;
	}

	/**
	 * Counts rows by fetching all of them and reading the cursor size; an empty table gives 0.
	 */
	public int getExerciseDetailsCount() {
		String countQuery = "SELECT  * FROM exerciseDetails";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();


		// return count
		return count;
	}

	/**
	 * The row is matched on the exerciseSessionId column, using the value from getExerciseSessionId().
	 */
	public void deleteExerciseDetails(ExerciseDetails exerciseDetails) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row with this exerciseSessionId, not only one, and does nothing when none
		// match.
		db.delete("exerciseDetails", "exerciseSessionId = ?",
				new String[]{String.valueOf(exerciseDetails.getExerciseSessionId())});
		db.close();
	}
}

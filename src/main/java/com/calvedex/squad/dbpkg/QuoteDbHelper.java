package com.calvedex.squad.dbpkg;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Keeps the quotes of the quote gallery on the device: one table, quotes, in quote_db.
 */
public class QuoteDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "quote_db";

    public QuoteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quotes(id INTEGER PRIMARY KEY AUTOINCREMENT,quoteText TEXT,author TEXT,month TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS quotes");
        onCreate(db);
    }

    /**
     * The kept quotes by month, the months in the order their first quote was kept.
     */
    public HashMap<String, ArrayList<Quote>> getQuotesByMonth() {
        HashMap<String, ArrayList<Quote>> hmQuote = new LinkedHashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT quoteText,author,month FROM quotes ORDER BY id", null);
        while (cursor.moveToNext()) {
            Quote quote = new Quote(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            if (!hmQuote.containsKey(quote.getMonth())) {
                hmQuote.put(quote.getMonth(), new ArrayList<Quote>());
            }
            hmQuote.get(quote.getMonth()).add(quote);
        }
        cursor.close();
        db.close();
        return hmQuote;
    }
}

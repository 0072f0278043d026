/*
 * Creates and reads a SQLite database of gallery quotes. The first time the database is created,
 * onCreate makes the quotes table and fills it from a raw text resource, one row per line.
 * onUpgrade drops the table and refills it the same way. getQuotesByMonth reads every row in
 * insertion order and groups the quotes by month, opening and closing its own database handle.
 */
package com.calvedex.squad.dbpkg;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvedex.squad.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Keeps the quotes of the quote gallery on the device: one table, quotes, in quote_db, filled when
 * it is created from the app's res/raw/quotes.txt (one quote a line: month|author|quote).
 */
public class QuoteDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "quote_db";

    private final Context context;

    public QuoteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quotes(id INTEGER PRIMARY KEY AUTOINCREMENT,quoteText TEXT,author TEXT,month TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.quotes), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 3 splits only on the first two '|', so the quote text may itself
                // contain '|'. Each line must hold at least two separators, in the order month,
                // author, quote.
                String[] fields = line.split("\\|", 3);
                db.execSQL("INSERT INTO quotes(quoteText,author,month) VALUES(?,?,?)", new Object[]{fields[2], fields[1], fields[0]});
            }
        } catch (IOException e) {
            // A read error is logged, and the rows inserted before it stay in the table.
            e.printStackTrace();
        }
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
        // The LinkedHashMap keeps months in first-seen order. For example, rows in months A, B, A
        // give {A: [first, third], B: [second]}.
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

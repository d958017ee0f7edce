/*
 * Loads every WORD row from the shared asset database into a queue of WordRule objects in cursor
 * order. A null or empty cursor yields an empty queue.
 */
package app.rules.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.AssetDatabaseHelper;

import drasania.rimas.rules.WordRule;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Class that should handle all WORD table queries.
 */
public class WordRepository {

    private static final String TABLE_NAME = "WORD";
    /**
     * Index 0 supplies the name and index 1 the rules text in the loop below, so this order fixes
     * the constructor arguments.
     */
    public static final String[] COLUMNS = new String[] {"name", "rules"};

    public Queue<WordRule> loadWords() {
        Queue<WordRule> rules = new ArrayDeque<WordRule>();

        SQLiteDatabase db = AssetDatabaseHelper.getInstance().getDatabase();
        // All selection, grouping and ordering arguments are null, so the whole table comes back
        // in whatever order SQLite produces.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Create a word rule and add it
                    WordRule rule = new WordRule(cursor.getString(0), cursor.getString(1));
                    rules.add(rule);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rules;
    }
}

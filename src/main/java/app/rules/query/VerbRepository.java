/*
 * Loads every VERB row from the shared asset database into a queue of WordRule objects, one per
 * row, pairing the name with its rules text.
 */
package app.rules.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.AssetDatabaseHelper;

import drasania.rimas.rules.WordRule;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Class that should handle all VERB table queries.
 */
public class VerbRepository
{
	private static final String TABLE_NAME = "VERB";
	/**
	 * The loop reads name at index 0 and rules at index 1, so this order must match the WordRule
	 * constructor arguments.
	 */
	public static final String[] COLUMNS = {"name", "rules"};

	public Queue<WordRule> loadVerbs()
	{
		Queue<WordRule> rules = new ArrayDeque<>();

		SQLiteDatabase db = AssetDatabaseHelper.getInstance().getDatabase();
		Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);
		try
		{
			if (cursor != null && cursor.moveToFirst())
			{
				do
				{
					WordRule rule = new WordRule(cursor.getString(0), cursor.getString(1));
					rules.add(rule);
				} while (cursor.moveToNext());
			}
		}
		finally
		{
			// Closing in finally releases the cursor even if building a WordRule throws partway
			// through the scan.
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return rules;
	}
}

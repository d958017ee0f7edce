/*
 * Reads every row of the SFX table from the shared asset database and turns each one into an
 * AffixRule, collected in a queue in cursor order.
 */
package app.rules.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.AssetDatabaseHelper;

import drasania.rimas.rules.AffixRule;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Class that should handle all SFX table queries.
 */
public class SfxRepository
{
	private static final String TABLE_NAME = "SFX";
	/**
	 * The loop reads these columns by index 0 to 3, so reordering this array changes which value
	 * reaches each AffixRule constructor argument.
	 */
	public static final String[] COLUMNS = {"code", "removeLetters", "addLetters", "condition"};

	public Queue<AffixRule> loadSfxRules()
	{
		Queue<AffixRule> rules = new ArrayDeque<>();

		SQLiteDatabase db = AssetDatabaseHelper.getInstance().getDatabase();
		Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);

		try
		{
			// An empty table leaves moveToFirst false, so an empty queue is returned rather than
			// null.
			if (cursor != null && cursor.moveToFirst())
			{
				do
				{
					AffixRule rule = new AffixRule(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
					rules.add(rule);
				} while (cursor.moveToNext());
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return rules;
	}
}

/*
 * Defines the on-device SQLite schema for saved instance state. It has one table of text items
 * keyed by an autoincrement id and one table of integer positions. Android's SQLiteOpenHelper
 * calls onCreate the first time the file is opened and onUpgrade when DB_VERSION is higher than
 * the stored version.
 */
package app.savedstate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The helper class for local, temporary instance state database operations
 */
public class SavedInstanceHelper extends SQLiteOpenHelper {

    // version of the SQLite database
    private static final int DB_VERSION = 1;

    private static final String DB_NAME = "savedinstance.db";

    public static final String TABLE_ITEMS = "savedInstanceItems";

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_ITEM = "_item";

    public static final String TABLE_SECTION_POS = "savedInstanceListSectionPos";

    public static final String COLUMN_POS = "_pos";

    // SQL command to create the TABLE_ITEMS
    private static final String CREATE_ITEMS_SQL = "CREATE TABLE "
            + TABLE_ITEMS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_ITEM + " TEXT);";
    /**
     * The position itself is the primary key, so each position value can be stored at most once.
     */
    private static final String CREATE_SECTION_SQL = "CREATE TABLE "
            + TABLE_SECTION_POS + " (" + COLUMN_POS + " INTEGER PRIMARY KEY);";

    public SavedInstanceHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ITEMS_SQL);
        db.execSQL(CREATE_SECTION_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all stored rows instead of migrating them. onCreate then rebuilds
        // both tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SECTION_POS);
        onCreate(db);
    }
}

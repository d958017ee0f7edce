/*
 * Gives the app one shared store for saved instance state, backed by the tables defined in
 * SavedInstanceHelper. Each public read or write calls open, does its work, and calls release in a
 * finally block. Through the reference count, the connection stays open only while at least one
 * call is in progress. Reads return lists ordered by id or position. Writes insert all rows in one
 * transaction and report success as a boolean.
 */
package app.savedstate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SavedInstanceStore class manages internal SQLite storage for auxiliary instance-specific state information.
 */
public class SavedInstanceStore {

    private static SavedInstanceStore instance;

    private SQLiteDatabase database;

    private static SavedInstanceHelper helper;

    /**
     * Counts callers currently between open and release. The first opener opens the database and
     * the last releaser closes it, so every open must be matched by exactly one release.
     */
    private AtomicInteger refCount = new AtomicInteger();

    // columns queried from each table
    private String[] itemColumns = { SavedInstanceHelper.COLUMN_ITEM };
    private String[] positionColumns = { SavedInstanceHelper.COLUMN_POS };

    private SavedInstanceStore(Context context) {
        helper = new SavedInstanceHelper(context);
    }

    /**
     * Only the first call's context builds the store. Later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized SavedInstanceStore getInstance(Context context) {
        if (instance == null) {
            instance = new SavedInstanceStore(context);
        }
        return instance;
    }

    /**
     * Example: two overlapping calls move the count from 0 to 1, which opens the database, then
     * from 1 to 2, which reuses it. Their releases go from 2 to 1 and then 1 to 0, and only the
     * second release closes it.
     */
    public synchronized void open() throws SQLException {
        if (refCount.incrementAndGet() == 1) {
            // open the database
            database = helper.getWritableDatabase();
        }
    }

    public synchronized void release() {
        if (refCount.decrementAndGet() == 0) {
            // closing the database
            database.close();
        }
    }

    /**
     * Null where clauses delete every row in both tables. Any exception is ignored, and release
     * still runs in finally.
     */
    public void clearAll() {
        try {
            open();
            // the where clause was null so delete everything in table
            database.delete(SavedInstanceHelper.TABLE_ITEMS, null, null);
            database.delete(SavedInstanceHelper.TABLE_SECTION_POS, null, null);
        } catch (Exception ignored) {
        } finally {
            release();
        }
    }

    public ArrayList<String> getItems() {
        ArrayList<String> items = new ArrayList<String>();

        Cursor c = null;
        try {
            open();
            // Ordering by the autoincrement id returns items in the order they were inserted.
            c = database.query(SavedInstanceHelper.TABLE_ITEMS,
                    itemColumns, null, null, null, null,
                    SavedInstanceHelper.COLUMN_ID, null);
            if (c != null) {
                while (c.moveToNext()) {
                    // A negative index means the column is absent, and that row is skipped.
                    int columnIndex = c.getColumnIndex(SavedInstanceHelper.COLUMN_ITEM);
                    if (columnIndex >= 0) items.add(c.getString(columnIndex));
                }
            }
        } catch(SQLException ignored) {
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
            release();
        }

        return items;
    }

    public ArrayList<Integer> getSectionPositions() {
        ArrayList<Integer> items = new ArrayList<Integer>();

        Cursor c = null;
        try {
            open();
            // Ordering by the position value yields an ascending list. For example, saved
            // positions 5, 2 and 9 come back as 2, 5, 9.
            c = database.query(SavedInstanceHelper.TABLE_SECTION_POS,
                    positionColumns, null, null, null, null,
                    SavedInstanceHelper.COLUMN_POS, null);
            if (c != null) {
                while (c.moveToNext()) {
                    int columnIndex = c.getColumnIndex(SavedInstanceHelper.COLUMN_POS);
                    if (columnIndex >= 0) items.add(c.getInt(columnIndex));
                }
            }
        } catch(SQLException ignored) {
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
            release();
        }

        return items;
    }

    public boolean saveItems(List<String> items) {
        try {
            open();
            database.beginTransaction();
            for (String item : items) {
                ContentValues values = new ContentValues();
                values.put(SavedInstanceHelper.COLUMN_ITEM, item);
                // Only the generated id is unique here, so each item is appended as a new row and
                // existing rows are kept.
                database.insertWithOnConflict(SavedInstanceHelper.TABLE_ITEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marking success before endTransaction commits every insert together. If an insert
            // throws first, the method returns false.
            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (SQLException ignored) {
            return false;
        } finally {
            release();
        }
        return true;
    }

    public boolean saveSectionPositions(List<Integer> pos) {
        try {
            open();
            database.beginTransaction();
            for (Integer item : pos) {
                ContentValues values = new ContentValues();
                values.put(SavedInstanceHelper.COLUMN_POS, item);
                // Because the position is the primary key, CONFLICT_REPLACE overwrites a stored
                // position, so saving 3 twice leaves one row.
                database.insertWithOnConflict(SavedInstanceHelper.TABLE_SECTION_POS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (Exception ignored) {
            // Any exception yields false here, while saveItems catches only SQLException.
            return false;
        } finally {
            release();
        }
        return true;
    }
}

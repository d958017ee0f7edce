/*
 * Opens a database that SQLiteAssetHelper copies from the app's assets, and shares it by counting
 * holders. acquire opens it for the first holder and release closes it when the last holder
 * leaves. getDatabase hands out the cached handle. The static instance is whichever helper was
 * constructed last, until clearInstance empties it.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class AssetDatabaseHelper extends SQLiteAssetHelper {
    public static final String DB_NAME = "pt_PT_posao.db";
    public static final String DB_NAME_ALT = "pt_PT_preao.db";
    private static final int DB_VERSION = 2;
    private SQLiteDatabase sqliteDatabase;
    // Number of callers currently holding the database open
    private AtomicInteger openCount = new AtomicInteger();
    private static AssetDatabaseHelper instance;

    public synchronized static AssetDatabaseHelper getInstance(){
        return instance;
    }

    public synchronized void clearInstance(){
        instance = null;
    }

    public AssetDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
        instance = this;
    }

    public synchronized void acquire(){
        // Only the 0-to-1 step opens the database and later holders reuse the same handle, so
        // getDatabase returns null until the first acquire.
        if(openCount.incrementAndGet() == 1){
            sqliteDatabase = getWritableDatabase();
        }
    }

    public synchronized void release(){
        if(openCount.decrementAndGet() == 0 && sqliteDatabase != null
                && sqliteDatabase.isOpen()){
            sqliteDatabase.close();
        }
    }

    public synchronized SQLiteDatabase getDatabase(){
        return sqliteDatabase;
    }
}

/*
 * Opens the local database, building its tables from table_creator.sql on first creation and
 * running later scripts when an older stored version is found. Each writable connection gets
 * foreign key checks switched on.
 */
package br.com.velnemex.peso.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "peso";
    /**
     * Raising this number makes the next open call onUpgrade with the version stored on the
     * device.
     */
    private static final int DATABASE_VERSION = 3;

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        for (String mCreator : SqlFileLoader.loadStatements(context, "table_creator.sql")) {
            db.execSQL(mCreator);
        }
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // SQLite keeps this setting per connection and starts with it off, so it is set on
            // every open.
            db.execSQL("PRAGMA foreign_keys = ON;");
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, final int newVersion) {
        Log.w("DB_DEBUG", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");

        // A stored version 2 runs only table_creator3.sql; any other version, 3 included, reaches
        // default and runs nothing.
        switch(oldVersion) {
            // Version 1 also needs the version 3 scripts, so it falls through
            case 1: for (String mUpdate : SqlFileLoader.loadStatements(context, "table_creator2.sql")) {
                        db.execSQL(mUpdate);
                    }


            case 2: for (String mUpdate : SqlFileLoader.loadStatements(context, "table_creator3.sql")) {
                        db.execSQL(mUpdate);
                    }
            break;
            default: break;
        }



    }
}

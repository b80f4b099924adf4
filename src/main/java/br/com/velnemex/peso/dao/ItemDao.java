package br.com.velnemex.peso.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.velnemex.peso.mapper.Converter;
import br.com.velnemex.peso.mapper.ItemFromCursor;
import br.com.velnemex.peso.mapper.ItemToValues;
import br.com.velnemex.peso.db.query.SqlQuery;
import br.com.velnemex.peso.model.WeightRecord;

import java.util.ArrayList;

/**
 * This object consists of the generic operations to be performed in the SQLite
 * table items.
 */
public class ItemDao {

    /**
     * Database access
     */
    private final SQLiteOpenHelper helper;

    /**
     * Converts a WeightRecord to ContentValues
     */
    private final Converter<WeightRecord, ContentValues> toValues;

    /**
     * Converts a cursor row to a WeightRecord
     */
    private final Converter<Cursor, WeightRecord> fromCursor;

    /**
     * Public constructor
     */
    public ItemDao(final SQLiteOpenHelper helper) {
        this.helper = helper;

        this.toValues = new ItemToValues();
        this.fromCursor = new ItemFromCursor();
    }

    /**
     * Inserts the record and sets its new id.
     *
     * @return WeightRecord
     */
    public WeightRecord insert(WeightRecord newWeightRecord) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            long id = database.insert("items", null, toValues.convert(newWeightRecord));
            newWeightRecord.setId(id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }

        return newWeightRecord;
    }

    /**
     * Runs the query and returns every resulting record.
     */
    public ArrayList<WeightRecord> query(final SqlQuery sqlQuerie) {
        final SQLiteDatabase database = helper.getReadableDatabase();
        final ArrayList<WeightRecord> myList = new ArrayList<WeightRecord>();

        try {
            // Run the query
            final Cursor cursor = database.rawQuery(sqlQuerie.sql(), new String[]{});
            // Get count
            final int count = cursor.getCount();

            for (int i = 0; i < count; i++) {
                // Go to pos
                cursor.moveToPosition(i);
                // Get the obj
                myList.add(fromCursor.convert(cursor));
            }

            cursor.close();
        } finally {
            database.close();
        }

        return myList;
    }

    /**
     * Runs the query and returns the integer in the first column of its first row.
     */
    public int count(final SqlQuery sqlQuerie) {
        final SQLiteDatabase database = helper.getReadableDatabase();
        int numResults = 0;

        try {
            // Run the query
            final Cursor cursor = database.rawQuery(sqlQuerie.sql(), new String[]{});
            cursor.moveToPosition(0);
            numResults =  cursor.getInt(0);

            cursor.close();
        } finally {
            database.close();
        }

        return numResults;
    }

    /**
     * Updates the record with the same id.
     */
    public void update(final WeightRecord item) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            database.update("items", toValues.convert(item), "id=?",
                    new String[] { String.valueOf(item.getId()) });
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Deletes the record with the same id.
     */
    public void delete(final WeightRecord item) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            database.delete("items", "id=?",
                    new String[]{String.valueOf(item.getId())});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }
}

package br.com.velnemex.peso.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.velnemex.peso.mapper.Converter;
import br.com.velnemex.peso.mapper.GoalFromCursor;
import br.com.velnemex.peso.mapper.GoalToValues;
import br.com.velnemex.peso.db.query.SqlQuery;
import br.com.velnemex.peso.model.WeightGoal;

import java.util.ArrayList;

/**
 * This object consists of the generic operations to be performed in the SQLite
 * table goals.
 */
public class GoalDao {

    /**
     * Database access
     */
    private final SQLiteOpenHelper helper;

    /**
     * Converts a WeightGoal to ContentValues
     */
    private final Converter<WeightGoal, ContentValues> toValues;

    /**
     * Converts a cursor row to a WeightGoal
     */
    private final Converter<Cursor, WeightGoal> fromCursor;


    /**
     * Public constructor
     */
    public GoalDao(final SQLiteOpenHelper helper) {
        this.helper = helper;

        this.toValues = new GoalToValues();
        this.fromCursor = new GoalFromCursor();
    }

    /**
     * Inserts the goal and sets its new id.
     */
    public WeightGoal insert(WeightGoal newWeightGoal) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            long id = database.insert("goals", null, toValues.convert(newWeightGoal));
            newWeightGoal.setId(id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }

        return newWeightGoal;
    }

    /**
     * Runs the query and returns every resulting goal.
     */
    public ArrayList<WeightGoal> query(final SqlQuery sqlQuerie) {
        final SQLiteDatabase database = helper.getReadableDatabase();
        final ArrayList<WeightGoal> myList = new ArrayList<WeightGoal>();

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
     * Updates the goal with the same id.
     */
    public void update(final WeightGoal weightGoal) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            database.update("goals", toValues.convert(weightGoal), "id=?",
                    new String[] { String.valueOf(weightGoal.getId()) });
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

}

package br.com.velnemex.peso.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.velnemex.peso.mapper.Converter;
import br.com.velnemex.peso.mapper.UserFromCursor;
import br.com.velnemex.peso.mapper.UserToValues;
import br.com.velnemex.peso.db.query.SqlQuery;
import br.com.velnemex.peso.model.UserProfile;

import java.util.ArrayList;

/**
 * This object consists of the generic operations to be performed in the SQLite
 * table users.
 */
public class UserDao {

    /**
     * Database access
     */
    private final SQLiteOpenHelper helper;

    /**
     * Converts a UserProfile to ContentValues
     */
    private final Converter<UserProfile, ContentValues> toValues;

    /**
     * Converts a cursor row to a UserProfile
     */
    private final Converter<Cursor, UserProfile> fromCursor;


    /**
     * Public constructor
     */
    public UserDao(final SQLiteOpenHelper helper) {
        this.helper = helper;

        this.toValues = new UserToValues();
        this.fromCursor = new UserFromCursor();
    }

    /**
     * Inserts the profile and sets its new id.
     */
    public UserProfile insert(UserProfile newProfile) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            long id = database.insert("users", null, toValues.convert(newProfile));
            newProfile.setId(id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }

        return newProfile;
    }

    /**
     * Runs the query and returns every resulting profile.
     */
    public ArrayList<UserProfile> query(final SqlQuery sqlQuerie) {
        SQLiteDatabase database = helper.getReadableDatabase();
        final ArrayList<UserProfile> myList = new ArrayList<UserProfile>();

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
     * Updates the profile with the same id.
     */
    public void update(final UserProfile user) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            database.update("users", toValues.convert(user), "id=?",
                    new String[] { String.valueOf(user.getId()) });
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

}

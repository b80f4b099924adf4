/*
 * Stores and reads reminder rows in the notifications table through a SQLiteOpenHelper. Each
 * method opens its own database handle and closes it in a finally block, so no connection is kept
 * between calls. NotificationToValues turns a reminder into column values for insert and update,
 * and NotificationFromCursor turns each result row back into a reminder for query.
 */
package br.com.velnemex.peso.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.velnemex.peso.mapper.Converter;
import br.com.velnemex.peso.mapper.NotificationFromCursor;
import br.com.velnemex.peso.mapper.NotificationToValues;
import br.com.velnemex.peso.db.query.SqlQuery;
import br.com.velnemex.peso.model.ReminderNotification;

import java.util.ArrayList;

/**
 * This object consists of the generic operations to be performed in the SQLite
 * table notifications.
 */
public class NotificationDao {

    /**
     * Database access
     */
    private final SQLiteOpenHelper helper;

    /**
     * Converts a ReminderNotification to ContentValues
     */
    private final Converter<ReminderNotification, ContentValues> toValues;

    /**
     * Converts a cursor row to a ReminderNotification
     */
    private final Converter<Cursor, ReminderNotification> fromCursor;

    /**
     * Public constructor
     */
    public NotificationDao(final SQLiteOpenHelper helper) {
        this.helper = helper;

        this.toValues = new NotificationToValues();
        this.fromCursor = new NotificationFromCursor();
    }

    /**
     * Inserts the notification and sets its new id.
     */
    public ReminderNotification insert(ReminderNotification reminderNotification) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            // The values carry no id column, so SQLite assigns the row id; insert returns -1
            // rather than throwing when the row cannot be added, and that -1 is then set on the
            // reminder.
            long id = database.insert("notifications", null, toValues.convert(reminderNotification));
            reminderNotification.setId(id);
            // Marking success before the finally block is what lets endTransaction commit; if an
            // earlier line throws, this is skipped and the insert is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }

        return reminderNotification;
    }

    /**
     * Runs the query and returns every resulting notification.
     */
    public ArrayList<ReminderNotification> query(final SqlQuery sqlQuerie) {
        final SQLiteDatabase database = helper.getReadableDatabase();
        // Filled in cursor order; a query with no rows returns this empty list, not null.
        final ArrayList<ReminderNotification> myList = new ArrayList<ReminderNotification>();

        try {
            // Run the query
            final Cursor cursor = database.rawQuery(sqlQuerie.sql(), new String[]{});
            // Get count
            final int count = cursor.getCount();

            // Visits positions 0 to count - 1, so three result rows yield three reminders in the
            // same order.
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
     * Rewrites every converted column of the row whose id matches; if no row has that id, nothing
     * changes and no error is raised.
     */
    public void update(final ReminderNotification reminderNotification) {
        final SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();

        try {
            database.update("notifications", toValues.convert(reminderNotification), "id=?",
                    new String[] { String.valueOf(reminderNotification.getId()) });
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

}

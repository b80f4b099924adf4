/*
 * Builds a ReminderNotification from the cursor's current row, restoring its frequency from the
 * stored enum position.
 */
package br.com.velnemex.peso.mapper;

import android.database.Cursor;

import br.com.velnemex.peso.model.ReminderFrequency;
import br.com.velnemex.peso.model.ReminderNotification;

/**
 * This object converts a ReminderNotification object from a cursor.
 */
public class NotificationFromCursor implements Converter<Cursor, ReminderNotification> {
    @Override
    public ReminderNotification convert(final Cursor from) {

        ReminderNotification note = new ReminderNotification();

        int timeType = from.getInt(from.getColumnIndex("time_type"));

        note.setId(from.getLong(from.getColumnIndex("id")));
        // A stored 2 selects the third ReminderFrequency constant; a number outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        note.setTypeTime(ReminderFrequency.values()[timeType]);
        note.setCreatedAt(from.getString(from.getColumnIndex("created_at")));

        return note;
    }
}

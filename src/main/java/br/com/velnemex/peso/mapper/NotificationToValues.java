/*
 * Turns a ReminderNotification into column values; the id is left out so SQLite assigns or keeps
 * it.
 */
package br.com.velnemex.peso.mapper;

import android.content.ContentValues;

import br.com.velnemex.peso.model.ReminderNotification;

import java.text.SimpleDateFormat;

/**
 * This object converts a ReminderNotification object to ContentValues.
 */
public class NotificationToValues implements Converter<ReminderNotification, ContentValues> {

    @Override
    public ContentValues convert(final ReminderNotification from) {
        ContentValues values = new ContentValues();
        values.put("created_at", from.createdAtString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        // Stores the enum position, so reordering ReminderFrequency changes the meaning of rows
        // already saved.
        values.put("time_type", from.getTypeTime().ordinal());
        return values;
    }
}

/*
 * Turns a UserProfile into column values for insert and update; no id is put, so SQLite assigns it
 * on insert and update keeps it.
 */
package br.com.velnemex.peso.mapper;

import android.content.ContentValues;

import br.com.velnemex.peso.model.UserProfile;

import java.text.SimpleDateFormat;

/**
 * This object converts a UserProfile object to ContentValues.
 */
public class UserToValues implements Converter<UserProfile, ContentValues> {

    @Override
    public ContentValues convert(final UserProfile from) {
        ContentValues values = new ContentValues();
        // UserFromCursor reads this back with the pattern yyyy-MM-dd HH:mm:ss, so the date is only
        // recovered when birthDateString produces that form.
        values.put("birth_date", from.birthDateString());
        values.put("height", from.getHeight());
        values.put("weight", from.getWeight());
        // Enums are stored as their position, read back through values()[n].
        values.put("gender", from.getGender().ordinal());
        values.put("activity_level", from.getActivityLevel().ordinal());
        values.put("waist", from.getWaist());
        values.put("hip", from.getHip());
        values.put("neck", from.getNeck());
        values.put("created_at", from.createdAtString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        values.put("mass_unit", from.getMassUnit().ordinal());
        values.put("length_unit", from.getLenghtUnit().ordinal());
        return values;
    }
}

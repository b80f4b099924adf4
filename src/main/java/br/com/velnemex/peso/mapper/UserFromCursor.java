/*
 * Rebuilds a UserProfile from the cursor's current row. Every column is read by name, then the
 * birth date text is parsed and the four stored integers are mapped back to Gender, ActivityLevel,
 * MassUnit and LengthUnit by enum position, the reverse of UserToValues.
 */
package br.com.velnemex.peso.mapper;

import android.database.Cursor;

import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.gender.ActivityLevel;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This object converts a UserProfile object from a cursor.
 */
public class UserFromCursor implements Converter<Cursor, UserProfile> {

    @Override
    public UserProfile convert(final Cursor from) {

        long id = from.getLong(from.getColumnIndex("id"));
        String birth_date = from.getString(from.getColumnIndex("birth_date"));
        int height = from.getInt(from.getColumnIndex("height"));
        Double weight = from.getDouble(from.getColumnIndex("weight"));
        int gender = from.getInt(from.getColumnIndex("gender"));
        int activity_level = from.getInt(from.getColumnIndex("activity_level"));
        Double neck = from.getDouble(from.getColumnIndex("neck"));
        Double waist = from.getDouble(from.getColumnIndex("waist"));
        Double hip = from.getDouble(from.getColumnIndex("hip"));
        String createdAt = from.getString(from.getColumnIndex("created_at"));
        int massUnit = from.getInt(from.getColumnIndex("mass_unit"));
        int lengthUnit = from.getInt(from.getColumnIndex("length_unit"));

        // Starts as the current time and stays so when parsing fails, including a null birth_date,
        // since the catch takes every exception.
        Date birthDate = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            birthDate = sdf.parse(birth_date);
        } catch(Exception ex){}

        // Gender and, below, the activity level and units are looked up by position; a stored 1
        // picks each enum's second constant, and an out of range number throws.
        UserProfile user = new UserProfile(Gender.values()[gender], birthDate, height, weight);
        user.setNeck(neck);
        user.setWaist(waist);
        user.setHip(hip);
        user.setId(id);
        user.setActivityLevel(ActivityLevel.values()[activity_level]);
        user.setCreatedAt(createdAt);
        user.setMassUnit(MassUnit.values()[massUnit]);
        user.setLenghtUnit(LengthUnit.values()[lengthUnit]);
        return user;
    }
}

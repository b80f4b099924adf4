/*
 * Turns a WeightGoal into column values for insert and update. No id is put, so insert lets SQLite
 * choose it and update leaves it unchanged.
 */
package br.com.velnemex.peso.mapper;

import android.content.ContentValues;

import br.com.velnemex.peso.model.WeightGoal;

import java.text.SimpleDateFormat;

/**
 * This object converts a WeightGoal object to ContentValues.
 */
public class GoalToValues implements Converter<WeightGoal, ContentValues>{

    @Override
    public ContentValues convert(final WeightGoal from) {
        ContentValues values = new ContentValues();
        values.put("weight", from.getWeight());
        // Same pattern the user mapper parses dates with.
        values.put("created_at", from.createdAtString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        values.put("completion_date", from.completionDateString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        return values;
    }
}

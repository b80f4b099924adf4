/*
 * Builds a WeightGoal from the cursor's current row, reading each column by name so the query's
 * column order does not matter.
 */
package br.com.velnemex.peso.mapper;

import android.database.Cursor;

import br.com.velnemex.peso.model.WeightGoal;

/**
 * This object converts a WeightGoal object from a cursor.
 */
public class GoalFromCursor implements Converter<Cursor, WeightGoal>{

    @Override
    public WeightGoal convert(final Cursor from) {

        long id = from.getLong(from.getColumnIndex("id"));
        float weight = from.getFloat(from.getColumnIndex("weight"));
        String createdAt = from.getString(from.getColumnIndex("created_at"));
        // Both dates are passed on as the stored text; the goal's setters handle the text.
        String completiondate = from.getString(from.getColumnIndex("completion_date"));

        WeightGoal wGoal = new WeightGoal(weight);
        wGoal.setId(id);
        wGoal.setCreatedAt(createdAt);
        wGoal.setCompletionDate(completiondate);

        return wGoal;
    }
}

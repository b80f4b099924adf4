/*
 * Builds a WeightRecord from the cursor's current row, looking each column up by name, so the
 * query must select all six columns.
 */
package br.com.velnemex.peso.mapper;

import android.database.Cursor;

import br.com.velnemex.peso.model.WeightRecord;

/**
 * This object converts a WeightRecord object from a cursor.
 */
public class ItemFromCursor implements Converter<Cursor, WeightRecord>{

    @Override
    public WeightRecord convert(final Cursor from) {
        WeightRecord item = new WeightRecord();
        item.setId(from.getLong(from.getColumnIndex("id")));
        item.setWeight(from.getDouble(from.getColumnIndex("weight")));
        item.setBodyFat(from.getDouble(from.getColumnIndex("body_fat")));
        item.setComment(from.getString(from.getColumnIndex("comment")));
        item.setImageUrl(from.getString(from.getColumnIndex("image_url")));
        // Passed on as the stored text; WeightRecord's setter handles it.
        item.setCreatedAt(from.getString(from.getColumnIndex("created_at")));

        return item;
    }
}

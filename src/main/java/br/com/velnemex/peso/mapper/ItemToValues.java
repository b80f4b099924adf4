/*
 * Turns a WeightRecord into column values for insert and update. The id is left out, so SQLite
 * assigns it on insert and update keeps the existing one.
 */
package br.com.velnemex.peso.mapper;

import android.content.ContentValues;

import br.com.velnemex.peso.model.WeightRecord;

import java.text.SimpleDateFormat;

/**
 * This object converts a WeightRecord object to ContentValues.
 */
public class ItemToValues implements Converter<WeightRecord, ContentValues>{

    @Override
    public ContentValues convert(final WeightRecord from) {
        ContentValues values = new ContentValues();
        values.put("weight", from.getWeight());
        values.put("body_fat", from.getBodyFat());
        // Dates are written as formatted text.
        values.put("created_at", from.createdAtString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        values.put("comment", from.getComment());
        values.put("image_url", from.getImageUrl());

        return values;
    }
}

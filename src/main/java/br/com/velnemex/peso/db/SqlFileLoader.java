/*
 * Reads a SQL script from the app assets and cuts it into single statements, since execSQL runs
 * one statement per call.
 */
package br.com.velnemex.peso.db;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SqlFileLoader {

    public static String[] loadStatements(final Context ctx, final String assetName) {

        String statement = readAsset(ctx, assetName);
        // String.split drops trailing empty pieces, so "A;B;" gives two pieces, which the loop
        // turns back into "A;" and "B;".
        String []stms = statement.split(";");
        for (int i = 0; i < (stms.length); i++) {
            stms[i] += ";";
        }
        return stms;
    }

    private static String readAsset(final Context ctx, final String assetName){

        try {
            InputStream is = ctx.getAssets().open(assetName);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line ends and nothing replaces them, so a statement spread over
                // several lines is joined with no space between lines.
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {}
        return null;
    }
}

/*
 * Copies the app's database file to and from one backup file, named AppConfig.databaseName plus
 * ".bak", at the root of external storage. Both directions use that same path, so each backup
 * replaces the previous one. A restore overwrites the live database with whatever that file holds,
 * copying it through FileChannel.transferFrom.
 */
package com.garbetec.irloginbackup.util;

import android.content.Context;
import android.os.Environment;

import com.garbetec.irloginbackup.backup.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupFileBuilder {


    public static boolean restoreDatabase(Context context)
    {
        try {
            File sd = Environment.getExternalStorageDirectory();

            // If external storage is not writable, nothing is copied and false is returned. Any
            // exception, including a missing backup file, is printed and also gives false.
            if (sd.canWrite()) {

                File currentDB = context.getDatabasePath(AppConfig.databaseName);
                String backupDBPath = String.format("%s.bak", AppConfig.databaseName);
                File backupDB = new File(sd, backupDBPath);

                try (FileChannel src = new FileInputStream(backupDB).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File backupDatabase(Context context) throws IOException {
        File sd = Environment.getExternalStorageDirectory();
        File backupDB = null;
        // When storage is not writable, the method returns null instead of throwing, so a null
        // return means no copy was made.
        if (sd.canWrite()) {

            String backupDBPath = String.format("%s.bak", AppConfig.databaseName);
            File currentDB = context.getDatabasePath(AppConfig.databaseName);
            backupDB = new File(sd, backupDBPath);

            try (FileChannel src = new FileInputStream(currentDB).getChannel();
                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                dst.transferFrom(src, 0, src.size());
            }
        }
        return backupDB;
    }

}

/*
 * Static shared settings; the Dialogs constructor overwrites all six fields from a BackupBuilder.
 */
package com.garbetec.irloginbackup.backup;

public class AppConfig {

    public static String databaseName = "db";
    public static String webClientId;
    public static String authToken;
    public static boolean rememberLogin = true;
    public static int logoId;
    public static String backupFolder;
}

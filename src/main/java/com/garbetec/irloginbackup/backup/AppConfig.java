package com.garbetec.irloginbackup.backup;

public class AppConfig {

    public static String databaseName = "db";
    public static String userName;
    public static String authToken;
    public static boolean rememberLogin = true;
    public static int backupId;
    public static String backupFolder;
}

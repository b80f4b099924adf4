/*
 * Re-exports this module's string, layout, view id and color resource ids as constants in nested
 * classes grouped by resource kind, so code outside the module can refer to each one by a single
 * name.
 */
package com.garbetec.irloginbackup;

public class AppResources {

    /**
     * Texts for the backup, restore, login, sign-up and logout messages and buttons.
     */
    public static class BackupStrings {
        public static final int need_internet = R.string.need_internet;
        public static final int loading = R.string.loading;
        public static final int backup_success = R.string.backup_success;
        public static final int error_backup = R.string.error_backup;
        public static final int yes = R.string.yes;
        public static final int no = R.string.no;
        public static final int are_you_sure_logout = R.string.are_you_sure_logout;
        public static final int go_it = R.string.go_it;
        public static final int sync = R.string.sync;
        public static final int error_login = R.string.error_login;
        public static final int fill_required_fields = R.string.fill_required_fields;
        public static final int restore_success = R.string.restore_success;
        public static final int error_restore = R.string.error_restore;
        public static final int restore_backups = R.string.restore_backups;
        public static final int sign_up = R.string.sign_up;
        public static final int error_sign_up = R.string.error_sign_up;
    }

    /**
     * Layouts for login, sign-up, the restore list, a backup row and the backup tutorial dialog.
     */
    public static class BackupLayouts {
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_restore_backup = R.layout.activity_restore_backup;
        public static final int backup_item = R.layout.backup_item;
        public static final int dialog_tutorial_backup = R.layout.dialog_tutorial_backup;
        public static final int activity_sign_up = R.layout.activity_sign_up;
    }

    /**
     * View ids looked up inside those layouts.
     */
    public static class BackupIds {
        public static final int editEmail = R.id.editEmail;
        public static final int editPassword = R.id.editPassword;
        public static final int signIn = R.id.signIn;
        public static final int signInGoogle = R.id.signInGoogle;
        public static final int signUp = R.id.signUp;
        public static final int scrollView = R.id.scrollView;
        public static final int logo = R.id.logo;
        public static final int recycleView = R.id.recycleView;
        public static final int progressBar = R.id.progressBar;
        public static final int noData = R.id.noData;
        public static final int name = R.id.name;
        public static final int layout = R.id.layout;
        public static final int editName = R.id.editName;
    }

    /**
     * These are R.color ids, the primary and dark primary colors.
     */
    public static class AttrRes {
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int colorPrimaryDark = R.color.colorPrimaryDark;
    }
}

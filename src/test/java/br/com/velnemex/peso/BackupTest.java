/*
 * Robolectric tests of backup and restore. Backup uploads the app's database file and records it
 * under the user's node in the cloud database. The restore screen lists recent records and
 * replaces the local database from one of them, and signing in runs a sync that restores the
 * newest backup. A failure at any step must show as an error toast.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.views.activities.MainActivity;

import com.garbetec.irloginbackup.models.BackupRecord;
import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.views.RestoreBackupActivity;
import com.garbetec.irloginbackup.views.SignInActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 16: backup of the database file, the restore list, restore, and the sync after sign-in. */
public class BackupTest extends AppTest {

    /**
     * Cloud database node that holds each user's backup records, keyed by uid and then by record
     * key.
     */
    private static final String FOLDER = "controlepeso-users-backup";

    @Before
    public void storageAllowed() {
        // Granted before every test, so backup and restore never stop at a permission prompt.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the upload's background work, run in turn
    }

    /** The copy that backup writes and restore reads on the device. */
    private File backupCopy() {
        // A fixed file name at the root of external storage.
        return new File(Environment.getExternalStorageDirectory(), "peso.bak");
    }

    /** Adds a backup record (kept in the cloud tree) to a user's backups. */
    private static void backupRecord(String uid, String key, long createdAt, String filePath) {
        BackupRecord record = new BackupRecord();
        record.setCreated_at(createdAt);
        record.setFile_path(filePath);
        // Written straight through the database API under FOLDER, then uid, then key, skipping the
        // backup screen, so tests can seed records with any date and file path.
        FirebaseDatabase.getInstance().getReference().child(FOLDER).child(uid).child(key).setValue(record);
        // Idles so the write is applied before any screen reads the list.
        idle();
    }

    private RestoreBackupActivity openRestore(MainActivity main) {
        PremiumTest.moreEntry(main, R.string.restore_backups).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The restore screen is built from the intent the More entry queued, then idled so its
        // list of records loads.
        RestoreBackupActivity restore = Robolectric.buildActivity(RestoreBackupActivity.class, next).setup().get();
        idle();
        return restore;
    }

    @Test
    public void backupUploadsACopyRestoreAndSyncAfterSignInReplaceTheDatabase() throws Exception {
        String uid = AccountTest.signUp("secret1");
        saveProfile();
        saveRecord(80.0, date(2024, 1, 1));
        saveRecord(79.0, date(2024, 2, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTest.tab(main, R.id.navigation_more);
        PremiumTest.moreEntry(main, R.string.backup).performClick();
        idle();
        assertEquals(context.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
        JSONObject backups = new JSONObject(new String(Files.readAllBytes(new File(cloud.getRoot(), "database.json").toPath())))
                .getJSONObject(FOLDER).getJSONObject(uid);
        // Exactly one record for one press of the backup entry.
        assertEquals(1, backups.length());
        String path = backups.getJSONObject(backups.keys().next()).getString("file_path");
        // The uploaded file, found at storage/ plus the record's file_path, matches the local peso
        // database byte for byte.
        assertArrayEquals(Files.readAllBytes(context.getDatabasePath("peso").toPath()),
                Files.readAllBytes(new File(cloud.getRoot(), "storage/" + path).toPath()));

        saveRecord(78.0, date(2024, 3, 1));
        // Deleting the device copy means the restore must fetch the file from the cloud; the
        // record count dropping from 3 back to 2 shows the database was replaced.
        assertTrue(backupCopy().delete());
        RestoreBackupActivity restore = openRestore(main);
        PremiumTest.laidOut(restore, R.id.recycleView).getChildAt(0).performClick();
        idle();
        assertEquals(context.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, WeightRecord.Companion.quantity(context));

        // signed out, an older backup in the cloud, the device changed: signing in restores the latest backup
        backupRecord(uid, "older", date(2020, 1, 1).getTime(), "nowhere");
        saveRecord(78.0, date(2024, 3, 1));
        assertTrue(backupCopy().delete());
        // Clearing the uid signs the user out.
        UserPrefs.saveUuid(context, null);
        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AccountTest.type(in, R.id.editEmail, "ana@mail.com");
        AccountTest.type(in, R.id.editPassword, "secret1");
        AccountTest.click(in, R.id.signIn);
        // Sign-in finishes with storage already granted, and the two records show that the newest
        // backup was restored, not the older record, whose path holds no file.
        assertTrue(in.isFinishing());
        assertEquals(2, WeightRecord.Companion.quantity(context));
    }

    @Test
    public void failedRestoreUploadAndRecordAreToldAsErrors() throws Exception {
        // A uid saved directly stands for a signed-in user, without running sign-up.
        UserPrefs.saveUuid(context, "u1");
        saveProfile();
        // The record's file_path names no uploaded file, so the restore must fail.
        backupRecord("u1", "k1", date(2024, 1, 1).getTime(), "missing");
        backupCopy().delete();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTest.tab(main, R.id.navigation_more);
        PremiumTest.laidOut(openRestore(main), R.id.recycleView).getChildAt(0).performClick();
        idle();
        assertEquals(context.getString(R.string.error_restore), ShadowToast.getTextOfLatestToast());

        // the file upload fails: storage is no folder
        File storage = new File(cloud.getRoot(), "storage");
        // A plain file named storage keeps the upload from writing beneath it.
        assertTrue(storage.createNewFile());
        PremiumTest.moreEntry(main, R.string.backup).performClick();
        idle();
        assertEquals(context.getString(R.string.error_backup), ShadowToast.getTextOfLatestToast());

        // the file is uploaded, its record is not: the database is no file
        assertTrue(storage.delete());
        // With storage free again the upload can work, but database.json becomes a directory, so
        // writing the backup record fails.
        assertTrue(new File(cloud.getRoot(), "database.json").delete() && new File(cloud.getRoot(), "database.json").mkdir());
        // Reset so the check below cannot pass on the earlier failure's toast, which has the same
        // text.
        ShadowToast.reset();
        PremiumTest.moreEntry(main, R.string.backup).performClick();
        idle();
        assertEquals(context.getString(R.string.error_backup), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreListShowsTheLastTenBackupsByDate() {
        UserPrefs.saveUuid(context, "u1");
        saveProfile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTest.tab(main, R.id.navigation_more);
        RestoreBackupActivity restore = openRestore(main);
        // With no records, the empty-state view is shown.
        assertEquals(View.VISIBLE, restore.findViewById(R.id.noData).getVisibility());

        // Twelve records, one per day, keyed y for day 1 down to n for day 12, so key order runs
        // opposite to date order and the list has to sort by created_at.
        for (int day = 1; day <= 12; day++) backupRecord("u1", String.valueOf((char) ('z' - day)), date(2020, 3, day).getTime(), "f" + day);
        restore = openRestore(main);
        // Only ten rows, the newest ten, days 3 to 12.
        assertEquals(10, ((RecyclerView) restore.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertNotNull(PremiumTest.row(restore, R.id.recycleView, R.id.name, "03/03/2020, 12:00"));
        assertNotNull(PremiumTest.row(restore, R.id.recycleView, R.id.name, "12/03/2020, 12:00"));
        // Day 2 is cut off along with day 1.
        assertNull(PremiumTest.row(restore, R.id.recycleView, R.id.name, "02/03/2020, 12:00"));
    }
}

/*
 * Robolectric tests of the account screens, driven through their buttons: the sign-up form's
 * checks, what registration writes into the cloud folder's JSON files, logout from the main
 * screen, password and Google sign-in, and the tutorial dialog that appears once. The static
 * helpers type, click and signUp are also used by BackupTest.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import br.com.velnemex.peso.views.activities.MainActivity;

import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.views.SignInActivity;
import com.garbetec.irloginbackup.views.SignUpActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 15: sign up, sign in, Google sign-in, logout and the tutorial on the first sign-in screen. */
public class AccountTest extends AppTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Called with the id of a view in the activity's layout; a missing id gives a
     * NullPointerException.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-thread work the click posted, delayed posts of up to five seconds
        // included, so callbacks have fired before the caller asserts.
        idle();
    }

    /** What the Firebase stand-ins keep in the test's cloud folder (accounts, database). */
    JSONObject cloud(String name) throws Exception {
        // Reads and parses the whole of name plus .json at the root of the temporary cloud folder,
        // for example accounts or database; a missing file throws.
        return new JSONObject(new String(Files.readAllBytes(new File(cloud.getRoot(), name + ".json").toPath())));
    }

    /** Signs up Ana from the sign-up screen; answers her uid. */
    static String signUp(String password) {
        // A fresh activity on each call, so the form starts empty whatever earlier steps typed.
        SignUpActivity up = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(up, R.id.editName, "Ana");
        type(up, R.id.editEmail, "ana@mail.com");
        type(up, R.id.editPassword, password);
        click(up, R.id.signUp);
        // Finishing is the only success signal SignUpActivity gives, so this proves registration
        // worked before the uid is read.
        assertTrue(up.isFinishing());
        // The uid is read from UserPrefs after registration, not from the activity.
        return UserPrefs.getUuid(up);
    }

    @Test
    public void signUpSignInWithHashedPasswordAndLogout() throws Exception {
        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The first sign-in screen in a test shows the tutorial dialog; its positive button
        // dismisses it before the sign-up button is pressed.
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tutorial.isShowing());
        tutorial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(in, R.id.signUp);
        // The click only queues an intent in the shadow; the sign-up screen is then built from
        // that intent by hand.
        Intent next = shadowOf(in).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());

        SignUpActivity up = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        // Only the email is filled, so the click must stop at the empty-field check: the toast is
        // shown and the screen stays open.
        type(up, R.id.editEmail, "ana@mail.com");
        click(up, R.id.signUp);
        assertEquals(context.getString(R.string.fill_required_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        String uid = signUp("secret1");
        assertNotNull(uid);
        JSONObject account = cloud("accounts").getJSONObject("ana@mail.com");
        // The stored password is 64 lowercase hex digits, the shape PasswordHasher gives, so the
        // typed text was not stored.
        assertTrue(account.getString("password").matches("[0-9a-f]{64}"));
        // The name lands under users, keyed by the same uid that the preferences hold.
        assertEquals("Ana", cloud("database").getJSONObject("users").getJSONObject(uid).getString("name"));

        saveProfile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumTest.tab(main, R.id.navigation_more);
        // Logout sits in the More tab and asks for confirmation before it acts.
        PremiumTest.moreEntry(main, R.string.logout).performClick();
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Once confirmed, the uid is cleared and the backup entry is gone from the More list.
        assertNull(UserPrefs.getUuid(context));
        assertNull(PremiumTest.moreEntry(main, R.string.backup));

        in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The latest dialog is still the logout one, so the second sign-in screen opened no
        // tutorial.
        assertSame("tutorial only once", logout, ShadowAlertDialog.getLatestAlertDialog());
        type(in, R.id.editEmail, "ana@mail.com");
        type(in, R.id.editPassword, "secret2");
        // The toast count is taken before the wrong-password try, so the check below can demand
        // exactly one new toast.
        int toasts = ShadowToast.shownToastCount();
        click(in, R.id.signIn);
        // A wrong password stores no uid and leaves the screen open.
        assertNull(UserPrefs.getUuid(context));
        assertFalse(in.isFinishing());
        assertEquals("the failure is told", toasts + 1, ShadowToast.shownToastCount());

        type(in, R.id.editPassword, "secret1");
        click(in, R.id.signIn);
        // The right password brings back the same uid that sign-up created.
        assertEquals(uid, UserPrefs.getUuid(context));
        // the sync asks for storage; the user accepts
        ShadowActivity.PermissionsRequest asked = shadowOf(in).getLastRequestedPermission();
        // After sign-in, the sync asks for storage first, and the screen stays open until the
        // answer comes.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertFalse(in.isFinishing());
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is made in the shadow application and the result delivered by hand, as the
        // system would; only after idling does the screen finish.
        in.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(in.isFinishing());
    }

    @Test
    public void aFailedUserRecordFailsSignUpAndGoogleSignIn() {
        // With database.json turned into a directory, writes of the user record into the cloud
        // database fail.
        assertTrue(new File(cloud.getRoot(), "database.json").mkdir());
        SignUpActivity up = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(up, R.id.editName, "Ana");
        type(up, R.id.editEmail, "ana@mail.com");
        type(up, R.id.editPassword, "secret1");
        click(up, R.id.signUp);
        // Sign-up reports the failure with its error text, and the screen stays open.
        assertEquals(context.getString(R.string.error_sign_up), ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());

        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(in, R.id.signInGoogle);
        // The Google account is passed in the google.id, google.email and google.name extras of a
        // RESULT_OK answer to the launched sign-in intent.
        Intent account = new Intent().putExtra("google.id", "g-42").putExtra("google.email", "bia@gmail.com").putExtra("google.name", "Bia");
        shadowOf(in).receiveResult(shadowOf(in).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        idle();
        // Even with a valid account, the failed record write ends as the login error, with no uid
        // stored.
        assertEquals(context.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        assertNull(UserPrefs.getUuid(context));
        assertFalse(in.isFinishing());
    }

    @Test
    public void googleSignIn() throws Exception {
        // Storage is granted up front, so the sync after sign-in does not stop to ask.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(in, R.id.signInGoogle);
        ShadowActivity.IntentForResult google = shadowOf(in).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.intent.getAction());

        // A canceled result counts as a failed login: an error toast and no uid.
        shadowOf(in).receiveResult(google.intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals(context.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        assertNull(UserPrefs.getUuid(context));

        Intent account = new Intent().putExtra("google.id", "g-42").putExtra("google.email", "bia@gmail.com").putExtra("google.name", "Bia");
        // The same intent is answered again, now with an account; the user record takes the
        // extras' email and name, and the screen finishes.
        shadowOf(in).receiveResult(google.intent, Activity.RESULT_OK, account);
        idle();
        String uid = UserPrefs.getUuid(context);
        JSONObject user = cloud("database").getJSONObject("users").getJSONObject(uid);
        assertEquals("bia@gmail.com", user.getString("email"));
        assertEquals("Bia", user.getString("name"));
        assertTrue(in.isFinishing());
    }
}

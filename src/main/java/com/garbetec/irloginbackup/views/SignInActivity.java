/*
 * Signs the user in, either with email and a hashed password through AuthService or with a Google
 * account exchanged for a Firebase credential, then pulls the newest remote backup into the local
 * database before closing. Both paths end in syncBackupAndFinish, which needs storage permission.
 * If the permission is missing, it is requested and the flow resumes in
 * onRequestPermissionsResult; a refusal clears the saved user id. The Google path relies on the
 * Google button handler setting googleApiClient and firebaseAuth before the sign-in screen returns
 * to onActivityResult.
 */
package com.garbetec.irloginbackup.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.garbetec.irloginbackup.AppResources;
import com.garbetec.irloginbackup.backup.AppConfig;
import com.garbetec.irloginbackup.backup.Dialogs;
import com.garbetec.irloginbackup.models.BackupRecord;
import com.garbetec.irloginbackup.models.User;
import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.services.AuthService;
import com.garbetec.irloginbackup.services.DatabaseService;
import com.garbetec.irloginbackup.services.StorageService;
import com.garbetec.irloginbackup.util.BackupFileBuilder;
import com.garbetec.irloginbackup.util.NetworkUtils;
import com.garbetec.irloginbackup.util.PasswordHasher;
import com.garbetec.irloginbackup.util.PermissionHelper;

import java.io.File;

public class SignInActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = SignInActivity.class.getName();

    /**
     * Built lazily by the Google button and auto-managed by this activity; released in onDestroy.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Assigned only in the Google button handler, so signInWithGoogleAccount depends on that click
     * happening first.
     */
    private FirebaseAuth firebaseAuth;

    private EditText emailField, passwordField;
    private Button signInButton, googleSignInButton;
    private TextView signUpText;
    private ScrollView scrollView;

    /**
     * Request code that ties startGoogleSignIn to the matching branch in onActivityResult.
     */
    private static final int REQUEST_CODE_SIGN_IN_RESULT = 9001;

    /**
     * Exchanges the Google ID token for a Firebase credential and signs in, showing a
     * non-cancelable progress dialog meanwhile. On success, a User is built from the Firebase
     * user's id, email and display name and saved through DatabaseService. Only when the saved
     * user comes back non-null is its uuid stored in UserPrefs and the backup sync started. Either
     * failure dismisses the dialog and shows a toast; a failed sign-in uses the Firebase error's
     * localized message.
     */
    private void signInWithGoogleAccount(GoogleSignInAccount account) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
        final ProgressDialog progress = new ProgressDialog(SignInActivity.this);
        progress.setMessage(getString(AppResources.BackupStrings.loading));
        progress.setCancelable(false);
        progress.show();
        // The second argument is the access token, which is not needed when an ID token is
        // supplied.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Sign in success, update UI with the signed-in user's information
        firebaseAuth.signInWithCredential(credential).
                addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        User user = new User();
                        user.setUuid(authResult.getUser().getUid());
                        user.setEmail(authResult.getUser().getEmail());
                        user.setName(authResult.getUser().getDisplayName());

                        DatabaseService.getInstance(SignInActivity.this).saveUser(user, new DatabaseService.ResultCallback<User>() {
                            @Override
                            public void onResult(User savedUser) {
                                progress.dismiss();
                                // A null result is treated as a login error: nothing is saved to
                                // UserPrefs and the activity stays open.
                                if (savedUser == null) {
                                    Toast.makeText(SignInActivity.this, AppResources.BackupStrings.error_login, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                UserPrefs.saveUuid(SignInActivity.this, savedUser.getUuid());
                                syncBackupAndFinish();
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progress.dismiss();
                        Toast.makeText(SignInActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Downloads the newest backup record's file, restores it, then closes the activity. When
     * storage permission is missing, checkStoragePermission starts a request and this method does
     * nothing; onRequestPermissionsResult calls it again after a grant.
     */
    private void syncBackupAndFinish() {

        if (PermissionHelper.checkStoragePermission(SignInActivity.this)) {
            final ProgressDialog progress = new ProgressDialog(SignInActivity.this);
            progress.setMessage(getString(AppResources.BackupStrings.sync));
            progress.setCancelable(false);
            progress.show();


            DatabaseService.getInstance(this).loadLatestBackup(new DatabaseService.ResultCallback<BackupRecord>() {
                @Override
                public void onResult(BackupRecord latestBackup) {
                    // With no backup on record, the activity closes straight away without touching
                    // the local database.
                    if (latestBackup == null) {
                        progress.dismiss();
                        finish();
                        return;
                    }

                    StorageService.getInstance(SignInActivity.this).
                            downloadBackup(latestBackup.getFile_path(), new StorageService.FileCallback<File>() {
                                @Override
                                public void onResult(File file) {
                                    // The activity finishes whether or not restoreDatabase
                                    // succeeds; a null download skips the restore.
                                    if (file != null) {
                                        BackupFileBuilder.restoreDatabase(SignInActivity.this);
                                    }

                                    progress.dismiss();
                                    finish();
                                }
                            });
                }
            });

        }

    }

    /**
     * True when either field is empty; whitespace counts as content, since the text is not
     * trimmed.
     */
    private boolean isInputEmpty() {
        return emailField.getText().toString().isEmpty() || passwordField.getText().toString().isEmpty();
    }

    private void startGoogleSignIn() {
        // The result of this sign-in intent arrives in onActivityResult under
        // REQUEST_CODE_SIGN_IN_RESULT.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_IN_RESULT) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Only a successful result carries an account; a cancelled or failed sign-in shows a
            // login error toast.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                signInWithGoogleAccount(account);
            } else {
                Toast.makeText(this, AppResources.BackupStrings.error_login, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With remembered logins, only this screen closes. Otherwise finishAffinity also finishes
        // the activities beneath it in the task that share its affinity.
        if (AppConfig.rememberLogin) {
            finish();
        } else {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Called by the auto-managed GoogleApiClient when its connection fails.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.BackupLayouts.activity_login);

        applyStatusBarColor(AppResources.AttrRes.colorPrimaryDark);
        emailField = (EditText) findViewById(AppResources.BackupIds.editEmail);
        passwordField = (EditText) findViewById(AppResources.BackupIds.editPassword);
        signInButton = (Button) findViewById(AppResources.BackupIds.signIn);
        googleSignInButton = (Button) findViewById(AppResources.BackupIds.signInGoogle);
        signUpText = (TextView) findViewById(AppResources.BackupIds.signUp);
        scrollView = (ScrollView) findViewById(AppResources.BackupIds.scrollView);

        // The tutorial is shown only while UserPrefs reports it as not yet seen.
        if (!UserPrefs.isTutorialShown(this)) {
            Dialogs.showTutorial(this);
        }

        ImageView logo = (ImageView) findViewById(AppResources.BackupIds.logo);

        // A logoId of zero or less means no logo is configured, so the image view is hidden.
        if (AppConfig.logoId > 0) {
            logo.setImageResource(AppConfig.logoId);
        } else {
            logo.setVisibility(View.GONE);
        }


        scrollView.setBackgroundColor(ContextCompat.getColor(this, AppResources.AttrRes.colorPrimary));

        signInButton.setTextColor(ContextCompat.getColor(this, AppResources.AttrRes.colorPrimary));
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(SignInActivity.this)) {
                    Toast.makeText(SignInActivity.this, AppResources.BackupStrings.need_internet, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isInputEmpty()) {
                    Toast.makeText(SignInActivity.this, AppResources.BackupStrings.fill_required_fields, Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is non-cancelable and stays up until AuthService calls back with
                    // success or failure.
                    final ProgressDialog progress = new ProgressDialog(SignInActivity.this);
                    progress.setMessage(getString(AppResources.BackupStrings.loading));
                    progress.setCancelable(false);
                    progress.show();
                    // Only the hashed password is passed to AuthService.
                    String hashedPass = PasswordHasher.hash(passwordField.getText().toString());
                    AuthService.getInstance(SignInActivity.this).signIn(emailField.getText().toString(), hashedPass, new AuthService.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            progress.dismiss();
                            // The progress dialog is dismissed before the sync opens its own
                            // dialog.
                            syncBackupAndFinish();
                        }

                        @Override
                        public void onFailure(String message) {
                            progress.dismiss();
                            Toast.makeText(SignInActivity.this, message,Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(SignInActivity.this)) {
                    Toast.makeText(SignInActivity.this, AppResources.BackupStrings.need_internet, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Requesting an ID token for AppConfig.webClientId is what lets
                // signInWithGoogleAccount build the Firebase credential from the account.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(AppConfig.webClientId)
                        .requestEmail()
                        .build();
                // A client is built only when none exists or the current one is not connected.
                // enableAutoManage ties its connection to this activity's lifecycle and routes
                // failures to onConnectionFailed. Exceptions while building are printed, and the
                // sign-in intent is still started.
                if (googleApiClient == null || !googleApiClient.isConnected())
                    try {
                        // Build a GoogleApiClient with access to the Google Sign-In API and the
                        // options specified by gso.
                        googleApiClient = new GoogleApiClient.Builder(SignInActivity.this)
                                .enableAutoManage(SignInActivity.this, SignInActivity.this)
                                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                                .build();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Set before startGoogleSignIn so firebaseAuth is ready when onActivityResult
                // reaches signInWithGoogleAccount.
                firebaseAuth = FirebaseAuth.getInstance();
                startGoogleSignIn();
            }
        });
        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen closes before the sign-up screen opens, so going back from sign-up
                // does not return here.
                finish();
                startActivity(new Intent(SignInActivity.this, SignUpActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the client from this activity's lifecycle and drops its connection.
        if (googleApiClient != null) {//Stop connection
            googleApiClient.stopAutoManage(this);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, matching the single permission requested by
        // PermissionHelper. A grant resumes the backup sync; a denial or empty result clears the
        // saved uuid, though the activity stays open.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            syncBackupAndFinish();
        }else {
            UserPrefs.saveUuid(SignInActivity.this,null);
        }
    }
}

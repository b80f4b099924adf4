/*
 * Sign-up screen. On the button press it checks connectivity and that name, email and password are
 * filled, then builds a user holding the hashed password and hands it to the auth service. A
 * progress dialog covers the wait, and the service's callback either finishes the screen or shows
 * an error toast.
 */
package com.garbetec.irloginbackup.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garbetec.irloginbackup.AppResources;
import com.garbetec.irloginbackup.models.User;
import com.garbetec.irloginbackup.services.AuthService;
import com.garbetec.irloginbackup.util.NetworkUtils;
import com.garbetec.irloginbackup.util.PasswordHasher;

public class SignUpActivity extends BaseActivity {

    private EditText nameField, emailField, passwordField;
    private Button signUpButton;

    /**
     * True if any of the three fields has no characters; spaces alone count as filled.
     */
    private boolean isInputEmpty() {
        return nameField.getText().toString().isEmpty() || emailField.getText().toString().isEmpty()
                || passwordField.getText().toString().isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(AppResources.BackupLayouts.activity_sign_up);

        setTitle(AppResources.BackupStrings.sign_up);
        nameField = (EditText) findViewById(AppResources.BackupIds.editName);
        emailField = (EditText) findViewById(AppResources.BackupIds.editEmail);
        passwordField = (EditText) findViewById(AppResources.BackupIds.editPassword);
        signUpButton = (Button) findViewById(AppResources.BackupIds.signUp);

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes first, so with no connection the empty-field message is
                // never shown.
                if (!NetworkUtils.isNetworkAvailable(SignUpActivity.this)) {
                    Toast.makeText(SignUpActivity.this, AppResources.BackupStrings.need_internet, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isInputEmpty()) {
                    Toast.makeText(SignUpActivity.this, AppResources.BackupStrings.fill_required_fields, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is shown before register, and each of the two callbacks hides it
                // again.
                showProgress(AppResources.BackupStrings.loading);
                // The uuid is left unset here.
                User user = new User();
                user.setName(nameField.getText().toString());
                user.setEmail(emailField.getText().toString());
                // Only the SHA-256 hex of the password goes into the user, not the typed text.
                user.setPassword(PasswordHasher.hash(passwordField.getText().toString()));
                AuthService.getInstance(SignUpActivity.this).register(user, new AuthService.AuthCallback() {
                    @Override
                    public void onSuccess() {
                        hideProgress();
                        // Closing the screen is the only success signal; the tests check
                        // isFinishing after a sign-up.
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        // The service's message is ignored: the user sees one fixed error text,
                        // and the screen stays open for another try.
                        Toast.makeText(SignUpActivity.this, AppResources.BackupStrings.error_sign_up, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

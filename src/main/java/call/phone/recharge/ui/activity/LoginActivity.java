/*
 * Runs phone-number sign-in and hands the signed-in user on to HomeActivity, skipping the form
 * when a user id is already stored. submit validates the fields and asks PhoneAuthProvider to
 * verify the number. VerificationCallbacks and SignInCompleteListener report back through
 * applyState or handleStep with a step number from 1 to 6; the step enables or disables the inputs
 * or, at 6, opens the home screen. The codeSent flag lets onStart restart a verification that was
 * in progress.
 */
package call.phone.recharge.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import call.phone.recharge.R;
import call.phone.recharge.prefs.AppPrefs;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/**
 * Signs in with Firebase Authentication using a phone number.
 */
public class LoginActivity extends AppCompatActivity {

    private FirebaseAuth auth;
    /**
     * These fields are package-visible so the listener classes can read the name, disable the
     * button and set field errors.
     */
    EditText phoneField, nameField;
    Button sendButton;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    /**
     * Both values are saved by onCodeSent; resendToken is what submit passes when the button no
     * longer reads "Sign up".
     */
    String verificationId;
    PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * True from the moment verification is requested until the callbacks report completion or
     * failure.
     */
    boolean codeSent = false;
    String logTag = "LoginActivity";
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openHome also finishes this activity, but the rest of onCreate still runs.
        if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
            openHome(false);
        }
        setContentView(R.layout.activity_login);
        phoneField = (EditText) findViewById(R.id.field_phone_number);
        nameField = (EditText) findViewById(R.id.field_name);
        sendButton = (Button) findViewById(R.id.tv_sign_in);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_login);
        sendButton.setOnClickListener(new SignInClickListener(this));

        auth = FirebaseAuth.getInstance();

        callbacks = new VerificationCallbacks(this);

        phoneField.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A non-null user opens the home screen; null applies step 1, which enables all inputs.
        FirebaseUser currentUser = auth.getCurrentUser();
        onSignedIn(currentUser);
        // Check if verification is in progress when activity starts and re-do the steps to continue
        // listening for the automatic verification.
        if (codeSent && validatePhone()) {
            startVerification(phoneField.getText().toString());
        }
    }

    /**
     * Shared by the sign-in button and the keyboard's Next action. Button text other than "Sign
     * up" (compared ignoring case) is treated as a resend, which uses the token saved by
     * onCodeSent.
     */
    final void submit() {
        // Determine whether this is requesting verification or resending it.
        final String button = sendButton.getText().toString();
        if (button.equalsIgnoreCase("Sign up")) {
            if (validatePhone() && validateName()) {
                startVerification(phoneField.getText().toString());
            }
        } else {
            resendVerification(phoneField.getText().toString(), resendToken);
        }
    }

    /**
     * This only rejects an empty field; a malformed number comes back as an invalid-credentials
     * failure, which VerificationCallbacks marks on this field.
     */
    private boolean validatePhone() {
        boolean valid = true;
        String ph = phoneField.getText().toString();
        if (TextUtils.isEmpty(ph)) {
            phoneField.setError("Invalid phone number.");
            valid = false;
        }
        return valid;
    }

    private boolean validateName() {
        boolean valid = true;
        String ph = nameField.getText().toString();
        if (TextUtils.isEmpty(ph)) {
            nameField.setError("Enter Name");
            valid = false;
        }
        return valid;
    }

    /**
     * codeSent is set right after the request, so if the activity restarts before a callback
     * arrives, onStart calls this again with the same number. Results arrive in
     * VerificationCallbacks, bound to this activity.
     */
    private void startVerification(String phoneNumber) {
        progressBar.setVisibility(View.VISIBLE);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                callbacks);        // OnVerificationStateChangedCallbacks
        codeSent = true;
    }

    /**
     * Repeats the request with the force-resending token; codeSent and the progress bar are left
     * as they are.
     */
    private void resendVerification(String phoneNumber,
                                    PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                callbacks,         // OnVerificationStateChangedCallbacks
                token);             // ForceResendingToken from callbacks
    }

    /**
     * The completion listener is tied to this activity; on success it applies step 6 and stores
     * the user id.
     */
    void signInWithCredential(PhoneAuthCredential credential) {
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new SignInCompleteListener(this));
    }

    /**
     * Records the launch time only for a fresh sign-in and passes the flag as the "new user" extra
     * that HomeActivity reads. It then finishes this activity so Back does not return to the form.
     */
    void openHome(boolean new_user) {
        if (new_user) {
            AppPrefs.setLastLaunchTime();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("new user", new_user);
        startActivity(intent);
        finish();
    }


    /**
     * Uses whatever user FirebaseAuth currently holds and no credential.
     */
    void handleStep(int step) {
        applyState(step, auth.getCurrentUser(), null);
    }

    /**
     * Step 6 opens the home screen with new_user true; the uid is stored after that.
     */
    void onSignedIn(FirebaseUser user) {
        if (user != null) {
            applyState(6, user);
            AppPrefs.setUserId(user.getUid());
        } else {
            handleStep(1);
        }
    }

    void applyState(int signInStep, FirebaseUser user) {
        applyState(signInStep, user, null);
    }

    void applyState(int signInStep, PhoneAuthCredential credential) {
        applyState(signInStep, null, credential);
    }

    /**
     * Steps 1 and 3 enable all three inputs. Step 2 keeps the fields editable but disables the
     * button once a code is sent, and 4 disables everything while an automatic credential signs
     * in. Step 5 changes nothing and 6 opens HomeActivity as a new user, while any other value
     * leaves the views untouched. The user and credential arguments are not read.
     */
    void applyState(int signInStep, FirebaseUser user, PhoneAuthCredential credential) {
        switch (signInStep) {
            case 1:
                enableViews(sendButton, phoneField, nameField);
                break;
            case 2:
                enableViews(nameField, phoneField);
                disableViews(sendButton);
                break;
            case 3:
                enableViews(sendButton, phoneField, nameField);
                break;
            case 4:
                disableViews(sendButton, nameField, phoneField);
                break;
            case 5:
                break;
            case 6:
                openHome(true);
                break;
        }
    }

    private void enableViews(View... views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }

    private void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

}

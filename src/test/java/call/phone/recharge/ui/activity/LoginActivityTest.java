/*
 * Tests LoginActivity as the app's launcher. start resolves the launch intent, checks that it
 * targets LoginActivity and sets the activity up. The tests cover the first screen, a full sign-up
 * that ends on HomeActivity as a new user, the error paths driven through SignInCompleteListener
 * and VerificationCallbacks, and the direct jump to home when a user id is already stored.
 */
package call.phone.recharge.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import org.junit.Test;
import org.robolectric.Robolectric;

import call.phone.recharge.CallApplication;
import call.phone.recharge.prefs.AppPrefs;
import call.phone.recharge.service.AppHost;
import call.phone.recharge.util.CommonUtils;

public class LoginActivityTest extends AppHost {

    private LoginActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    @Test
    public void appStartsOnTheSignUpScreenWithCrashReporting() {
        LoginActivity activity = start();
        assertTrue(app instanceof CallApplication);
        // Application setup is expected to have installed Crashlytics as the default uncaught
        // exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof Crashlytics);
        assertEquals("Phone number", activity.phoneField.getHint().toString());
        assertEquals("Name", activity.nameField.getHint().toString());
        assertEquals("Sign up", activity.sendButton.getText().toString());
        assertTrue(activity.sendButton.isEnabled());
    }

    @Test
    public void signUpVerifiesSignsInRegistersAndOpensHomeAsNewUser() {
        LoginActivity activity = start();
        activity.phoneField.setText("+919876543210");
        activity.nameField.setText("Asha");
        // The click runs verification and sign-in, and runServices then executes the queued
        // service start that writes the name and refferalId under the new uid.
        activity.sendButton.performClick();
        runServices();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, AppPrefs.getUserId());
        // After success the button stays disabled, exactly one activity is started (HomeActivity
        // with new user true) and the login screen finishes.
        assertFalse(activity.sendButton.isEnabled());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("new user", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals("Asha", read("user/" + uid + "/name", String.class));
        assertEquals(CommonUtils.getAndroidId(), read("user/" + uid + "/refferalId", String.class));
    }

    @Test
    public void signUpMistakesStayOnTheScreenUntilCorrected() {
        LoginActivity activity = start();
        // A rejected credential fed straight to the sign-in listener leaves the button disabled,
        // starts nothing and stores no user id.
        new SignInCompleteListener(activity).onComplete(Tasks.<AuthResult>forException(
                new FirebaseAuthInvalidCredentialsException("rejected")));
        idle();
        assertFalse(activity.sendButton.isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", AppPrefs.getUserId());

        // IME next checks the fields locally. An empty phone gives Invalid phone number., while a
        // five-digit one passes and the empty name is flagged instead, and no code is sent.
        activity.phoneField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Invalid phone number.", activity.phoneField.getError().toString());
        activity.phoneField.setText("98765");
        activity.phoneField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Enter Name", activity.nameField.getError().toString());
        assertFalse(activity.codeSent);

        activity.phoneField.setError(null);
        activity.nameField.setText("Asha");
        // With the name filled, 98765 gets past the local check and is rejected only after idle.
        // The button and name field are enabled again for another try.
        activity.phoneField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
        assertEquals("Invalid phone number.", activity.phoneField.getError().toString());
        assertTrue(activity.sendButton.isEnabled());
        assertTrue(activity.nameField.isEnabled());

        // A quota failure from verification shows Quota exceeded. somewhere in the window, which
        // is why the view tree is searched.
        new VerificationCallbacks(activity).onVerificationFailed(new FirebaseTooManyRequestsException("quota"));
        idle();
        assertTrue(shows(activity.getWindow().getDecorView(), "Quota exceeded."));

        // Correcting the number and clicking again completes sign-up from this error state.
        activity.phoneField.setText("+919876543210");
        activity.sendButton.performClick();
        runServices();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), AppPrefs.getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserOpensHomeAtOnce() {
        // A stored user id skips sign-up: home opens at once with new user false, and login
        // finishes.
        AppPrefs.setUserId("returning-user");
        LoginActivity activity = start();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("new user", true));
        assertTrue(activity.isFinishing());
    }
}

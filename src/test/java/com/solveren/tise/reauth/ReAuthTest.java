/*
 * Covers a password change that is held until the user enters the SMS code the test backend
 * recorded for the signed-up number. Logging in with the new password then confirms the backend
 * accepted it. clickRow, with its recursive helper hasText, is public so other tests can tap a
 * settings row by its visible title, as the rate-app test does.
 */
package com.solveren.tise.reauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.profile.views.UpdatePasswordActivity;
import com.solveren.tise.reauth.view.ReAuthActivity;
import com.solveren.tise.settings.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: a password change asks the user to confirm it is them (an SMS code to the account's
 * number) before it goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class ReAuthTest extends TiseApp {

    @Test
    public void passwordChangeGoesThroughAfterSmsReAuth() throws Exception {
        HomeActivity home = SignInTest.signUp();
        Activity settings = SettingsTest.openSettings(home);
        settings.findViewById(R.id.cardAccount).performClick();
        idle();
        clickRow(settings, settings.getString(R.string.settings_account__change_password__title));
        Activity update = follow();
        assertEquals(UpdatePasswordActivity.class, update.getClass());

        // Both fields get the same value so that the confirmation matches.
        String newPassword = "Changed-" + SignInTest.phoneNumber;
        ((EditText) update.findViewById(R.id.password)).setText(newPassword);
        ((EditText) update.findViewById(R.id.confirm_password)).setText(newPassword);
        idle();
        update.findViewById(R.id.btn_update).performClick();

        Activity reAuth = follow();
        assertEquals(ReAuthActivity.class, reAuth.getClass());
        // The backend is keyed by the country code and the number joined as strings; a null code
        // means no SMS was recorded and fails the test here.
        String code = backend().lastSmsCode(SignInTest.phoneCountryCode + SignInTest.phoneNumber);
        assertNotNull(code);
        ((EditText) reAuth.findViewById(R.id.input_field_hidden)).setText(code);
        idle();
        // returnResult passes the re-auth screen's outcome back to the update screen; the change
        // completes asynchronously, so waitFor polls isFinishing rather than asserting once.
        returnResult(reAuth, update);
        BackendUser.waitFor(update::isFinishing, "password updated");

        // The backend now takes the new password.
        BackendUser.logIn(SignInTest.username, newPassword);
    }

    /** Scrolls the settings list to the row with this title and taps it. */
    public static void clickRow(Activity activity, String title) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_settings);
        // A RecyclerView keeps views only for rows near the viewport, so the loop scrolls one
        // position at a time and checks every attached child; if no row ever matches, the
        // AssertionError at the end fires.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // The first attached child, by lowest index, whose subtree holds a TextView with
                // exactly this title is the one tapped.
                if (hasText(row, title)) {
                    // A settings row takes taps on its background.
                    View target = row.findViewById(R.id.v_bg);
                    (target != null ? target : row).performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the title with the CharSequence directly, so styled text matches
        // by its characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // Depth-first search through the child views, returning on the first match.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}

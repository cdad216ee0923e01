package com.solveren.tise.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.auth.view.AuthActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.settings.view.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: settings, reached from the own profile tab; logging out returns the app to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TiseApp {

    @Test
    public void logOutFromSettingsReturnsToSignIn() throws Exception {
        HomeActivity home = SignInTest.signUp();
        Activity settings = openSettings(home);

        settings.findViewById(R.id.cardLogout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The app restarts from its launcher, which asks for sign-in again.
        Activity launcher = follow();
        assertEquals(HomeActivity.class, launcher.getClass());
        assertEquals(AuthActivity.class, follow().getClass());
    }

    /** Opens settings from the own profile tab, as the user does. */
    public static Activity openSettings(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_item_profile).performClick();
        Activity profile = follow();
        profile.findViewById(R.id.rl_settings).performClick();
        Activity settings = follow();
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }
}

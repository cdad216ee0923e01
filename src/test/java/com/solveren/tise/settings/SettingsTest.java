package com.solveren.tise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.auth.view.AuthActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.navigator.route.destination.DestinationSettings;
import com.solveren.tise.profile.email.view.UpdateEmailActivity;
import com.solveren.tise.settings.view.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: settings, reached from the own profile tab on a phone's screen; logging out returns the app to sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest extends TiseApp {

    @Test
    public void logOutFromSettingsReturnsToSignIn() throws Exception {
        HomeActivity home = SignInTest.signUp();
        Activity settings = openSettings(home);

        // Each card shows inside the window with its title, a description and its icon; the log-out button its word.
        int[] cards = {R.id.cardAccount, R.id.cardGiftCard, R.id.cardLocation, R.id.cardPayments,
                R.id.cardPrefs, R.id.cardPrivacy, R.id.cardSupport};
        String[] titles = {"Account", "Gift card", "Location", "Payments", "Preferences", "Privacy", "Support"};
        for (int i = 0; i < cards.length; i++) {
            View card = settings.findViewById(cards[i]);
            assertTrue(titles[i] + " on screen", BackendUser.onScreen(card));
            assertEquals(titles[i], ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
            assertFalse(((TextView) card.findViewById(R.id.tv_desc)).getText().toString().isEmpty());
            assertNotNull(((ImageView) card.findViewById(R.id.iv_icon)).getDrawable());
        }
        assertTrue(BackendUser.onScreen(settings.findViewById(R.id.cardLogout)));
        assertEquals("Log out", ((TextView) settings.findViewById(R.id.cardLogout).findViewById(R.id.textView)).getText().toString());

        settings.findViewById(R.id.cardLogout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The app restarts from its launcher, which asks for sign-in again.
        Activity launcher = follow();
        assertEquals(HomeActivity.class, launcher.getClass());
        assertEquals(AuthActivity.class, follow().getClass());
    }

    @Test
    public void settingOpenedByALinkOpensOnceWhenTheScreenIsRecreated() throws Exception {
        HomeActivity home = SignInTest.signUp();
        // Settings opened for its email setting, as a link to that setting opens it, starts the email screen.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(home, SettingsActivity.class).putExtra(DestinationSettings.EXTRA_OPEN_PREF,
                        DestinationSettings.EXTRA_PREF_TYPE_EMAIL)).setup();
        idle();
        assertEquals(UpdateEmailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A rotation recreates settings; the email screen is not opened a second time.
        settings.recreate();
        idle();
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
    }

    /** Opens settings from the own profile tab, as the user does. */
    public static Activity openSettings(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_item_profile).performClick();
        Activity profile = follow();
        assertTrue(BackendUser.onScreen(profile.findViewById(R.id.rl_settings)));
        profile.findViewById(R.id.rl_settings).performClick();
        Activity settings = follow();
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }
}

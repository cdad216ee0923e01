/*
 * Drives the app from sign-up through settings into the rate dialog on a fixed phone-sized screen.
 * It checks the layout of the star row, then checks that picking the fourth star and Continue
 * starts an intent whose data is the store URI for this package. The static helpers from the
 * sign-in, settings and re-auth tests set up the path in order: sign up, open settings, open the
 * privacy card, then tap the rate row by its title.
 */
package com.solveren.tise.prompts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.reauth.ReAuthTest;
import com.solveren.tise.settings.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 27: from settings' privacy page a user rates the app on a phone's screen: the five stars lie
 * in a row from one to five, and four stars and Continue open the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RateAppTest extends TiseApp {

    @Test
    public void fourStarsOpenTheStorePage() throws Exception {
        Activity settings = SettingsTest.openSettings(SignInTest.signUp());
        BackendUser.click(settings, R.id.cardPrivacy);
        ReAuthTest.clickRow(settings, settings.getString(R.string.settings_support__rate_us__title));
        // The dialog is found by its fragment tag and its window's decor view is searched, because
        // a dialog's views sit in a window of their own that the activity's findViewById does not
        // reach.
        View dialog = ((DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager()
                .findFragmentByTag("RateAppDialog")).requireDialog().getWindow().getDecorView();

        // The row is taken as the parent of the first star, so the loop covers every child of that
        // container.
        ViewGroup stars = (ViewGroup) dialog.findViewById(R.id.one_star).getParent();
        for (int i = 0; i < stars.getChildCount(); i++) {
            assertTrue(BackendUser.onScreen(stars.getChildAt(i)));
            // Each left edge must be strictly greater than the previous one, so the children run
            // left to right in index order; index 3 below is then the fourth star.
            if (i > 0) assertTrue(stars.getChildAt(i).getLeft() > stars.getChildAt(i - 1).getLeft());
        }
        View continueButton = dialog.findViewById(R.id.btn_continue);
        assertTrue(continueButton.getWidth() >= stars.getWidth());

        stars.getChildAt(3).performClick();
        continueButton.performClick();
        Intent store = nextStarted();
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }
}

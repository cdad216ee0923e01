/*
 * Signs up, taps the profile tab and waits until the username view reads "@" plus the username,
 * then checks on a 411 by 891 dp screen that name, username and both follower counts are on screen
 * and the error layout is not. It then opens the bio editor from the bio view, saves a text,
 * checks it through the backend, and returns the editor's result to the profile so the new bio is
 * shown there.
 */
package com.solveren.tise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.profile.main.view.ProfileTabActivity;
import com.solveren.tise.profile.views.UpdateBioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 17: from the own profile tab, a user writes a bio, which the profile then shows. On a phone's
 * screen the profile shows its name, username and follower counts, and no error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EditProfileTest extends TiseApp {

    @Test
    public void userWritesABioFromTheOwnProfile() throws Exception {
        BackendUser user = BackendUser.signedUp();
        HomeActivity home = user.home;
        String me = user.username;
        BackendUser.click(home, R.id.tab_item_profile);
        Activity profile = follow();
        assertEquals(ProfileTabActivity.class, profile.getClass());
        // The username view holds "@" plus the username once the own profile has loaded; waitFor
        // keeps checking that condition.
        BackendUser.waitFor(() -> ((TextView) profile.findViewById(R.id.profile_username)).getText().toString().equals("@" + me),
                "the own profile shown");
        for (int id : new int[] {R.id.profile_name, R.id.profile_username, R.id.followers_count, R.id.following_count}) {
            // Each view's resource entry name is the assertion message, so a failure names the
            // view that is off screen.
            assertTrue(profile.getResources().getResourceEntryName(id), BackendUser.onScreen(profile.findViewById(id)));
        }
        assertFalse(profile.findViewById(R.id.layout_error_state).isShown());

        BackendUser.click(profile, R.id.profile_bio);
        Activity edit = follow();
        assertEquals(UpdateBioActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.et_bio)).setText("Vintage jackets and boots");
        BackendUser.click(edit, R.id.btn_update);
        // The editor finishing is taken as the sign that the save is done, before the backend is
        // read.
        BackendUser.waitFor(edit::isFinishing, "the bio saved");
        assertEquals("Vintage jackets and boots",
                user.get("api/users/" + me).getAsJsonObject("result").getAsJsonObject("profile").get("bio").getAsString());

        // The finished editor's result is handed to the profile, and only then is the new bio
        // expected in the profile's bio view.
        returnResult(edit, profile);
        assertEquals("Vintage jackets and boots", ((TextView) profile.findViewById(R.id.profile_bio)).getText().toString());
    }
}

package com.solveren.tise.profile;

import static org.junit.Assert.assertEquals;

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

/** Job 17: from the own profile tab, a user writes a bio, which the profile then shows. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends TiseApp {

    @Test
    public void userWritesABioFromTheOwnProfile() throws Exception {
        BackendUser user = BackendUser.signedUp();
        HomeActivity home = user.home;
        String me = user.username;
        BackendUser.click(home, R.id.tab_item_profile);
        Activity profile = follow();
        assertEquals(ProfileTabActivity.class, profile.getClass());
        BackendUser.waitFor(() -> ((TextView) profile.findViewById(R.id.profile_username)).getText().toString().equals("@" + me),
                "the own profile shown");

        BackendUser.click(profile, R.id.profile_bio);
        Activity edit = follow();
        assertEquals(UpdateBioActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.et_bio)).setText("Vintage jackets and boots");
        BackendUser.click(edit, R.id.btn_update);
        BackendUser.waitFor(edit::isFinishing, "the bio saved");
        assertEquals("Vintage jackets and boots",
                user.get("api/users/" + me).getAsJsonObject("result").getAsJsonObject("profile").get("bio").getAsString());

        returnResult(edit, profile);
        assertEquals("Vintage jackets and boots", ((TextView) profile.findViewById(R.id.profile_bio)).getText().toString());
    }
}

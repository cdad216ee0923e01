/*
 * Signs in an account that the backend has given the user-switcher permission and opens the
 * switcher from the profile avatar's sheet. The test then signs a second account in there and
 * picks it from the account list. Picking it restarts the app as that account, and accepting the
 * terms clears that account's terms-approval flag on the backend. Each follow() takes the screen
 * the previous click started, so the steps depend on their order.
 */
package com.solveren.tise.userswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.tnc.view.TnCActivity;
import com.solveren.tise.userswitcher.view.SwitchUserActivity;
import com.solveren.tise.widgets.TiseInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: a user with the user switcher adds a second account and switches to it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchUserTest extends TiseApp {

    @Test
    public void switchesToAnAddedAccount() throws Exception {
        BackendUser staff = BackendUser.signUp("u");
        backend().setFrontendPermissions(staff.id, "profile_user_switcher");
        BackendUser other = BackendUser.signUp("u");
        HomeActivity home = SignInTest.signIn(staff.email, staff.password);

        home.findViewById(R.id.tab_item_profile).performClick();
        Activity profile = follow();
        ((com.solveren.tise.widgets.AvatarDecorationView) profile.findViewById(R.id.profile_picture)).avatarView().performClick();
        idle();
        // The avatar click has just opened the sheet, so it is the most recent dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_switch_user).performClick();
        idle();
        Activity switcher = follow();
        assertEquals(SwitchUserActivity.class, switcher.getClass());

        switcher.findViewById(R.id.btn_add_user).performClick();
        idle();
        ((TiseInputLayout) switcher.findViewById(R.id.input_email_or_phone)).setText(other.email);
        ((TiseInputLayout) switcher.findViewById(R.id.input_password)).setText(other.password);
        // The sign-in button only becomes usable once the app has accepted both fields, so
        // clicking it earlier would do nothing.
        BackendUser.waitFor(() -> switcher.findViewById(R.id.btn_sign_in).isEnabled(), "the other account's login accepted");
        switcher.findViewById(R.id.btn_sign_in).performClick();
        // The list may not exist yet. Exactly two rows means the original account and the added
        // one.
        BackendUser.waitFor(() -> switcher.findViewById(R.id.users_list) != null
                && ((RecyclerView) switcher.findViewById(R.id.users_list)).getChildCount() == 2, "both accounts listed");
        RecyclerView users = switcher.findViewById(R.id.users_list);
        for (int i = 0; i < users.getChildCount(); i++) {
            if (BackendUser.shows(users.getChildAt(i), other.username)) users.getChildAt(i).performClick();
        }
        idle();

        // The app starts again from its launcher, signed in as the other account: the terms it
        // accepts now are that account's.
        Activity launcher = follow();
        assertEquals(HomeActivity.class, launcher.getClass());
        Activity terms = follow();
        assertEquals(TnCActivity.class, terms.getClass());
        SignInTest.acceptTerms(terms);
        // Asking as the other account proves the acceptance was recorded for it and not for the
        // first account.
        assertFalse(other.call("GET", "api/terms/requires-approval", null).getAsBoolean());
    }
}

package com.solveren.tise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.navigator.route.destination.DestinationProfile;
import com.solveren.tise.profile.main.view.OtherProfileActivity;
import com.solveren.tise.subscription.view.UserSubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 16 (and job 23's subscriptions): a signed-in user opens another user's profile, follows them,
 * asks to hear of their new adverts, sees themselves among the followers, then unfollows; all on a
 * phone's screen, where a profile that can't be had shows its error instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FollowTest extends TiseApp {

    @Test
    public void followAndUnfollowFromAnotherUsersProfile() throws Exception {
        BackendUser other = BackendUser.signUp("seller");
        BackendUser fan = BackendUser.signedUp();
        HomeActivity home = fan.home;
        String me = fan.username;

        // As the app's navigator opens a profile that is not the signed-in user's own.
        Activity profile = open(new Intent(home, OtherProfileActivity.class)
                .putExtras(new DestinationProfile(null, other.username, null, null, null, null, null, null, null).bundle()));
        TextView username = profile.findViewById(R.id.profile_username);
        BackendUser.waitFor(() -> username.getText().toString().contains(other.username), "the profile shown");
        assertTrue(BackendUser.onScreen(username));
        // Under the name, a readable line of when the user joined, not a raw timestamp.
        TextView since = profile.findViewById(R.id.tiser_since);
        assertTrue(BackendUser.onScreen(since));
        assertTrue(since.getText().toString(), since.getText().toString().matches("Tiser since [A-Z][a-z]+ \\d{4}"));
        assertTrue(BackendUser.onScreen(profile.findViewById(R.id.profile_header_btn_follow)));
        assertFalse(profile.findViewById(R.id.layout_error_state).isShown());
        assertEquals("0", ((TextView) profile.findViewById(R.id.followers_count)).getText().toString());

        BackendUser.click(profile, R.id.profile_header_btn_follow);
        Activity subscription = follow();
        assertEquals(UserSubscriptionActivity.class, subscription.getClass());
        JsonArray followers = fan.get("api/user/" + other.id + "/followers").getAsJsonArray("results");
        assertEquals(1, followers.size());
        assertEquals(me, followers.get(0).getAsJsonObject().get("username").getAsString());
        // On the subscription screen the follower asks to hear of the user's new adverts.
        BackendUser.click(subscription, R.id.switch_notification);
        assertTrue(fan.get("api/users/" + other.username).getAsJsonObject("result").getAsJsonObject("subscription")
                .getAsJsonObject("notifications").get("advertCreated").getAsBoolean());
        returnResult(subscription, profile);
        BackendUser.waitFor(() -> ((TextView) profile.findViewById(R.id.followers_count)).getText().toString().equals("1"),
                "one follower shown");
        assertEquals(profile.getString(R.string.profile_following),
                ((TextView) profile.findViewById(R.id.lbl_follow_btn)).getText().toString());

        // The followers list shows the new follower.
        BackendUser.click(profile, R.id.followers);
        BackendUser.waitFor(() -> BackendUser.shows(profile.getWindow().getDecorView(), me), "the follower listed");
        profile.onBackPressed();
        idle();

        // Tapping again while following opens the subscription screen, where the user unfollows.
        BackendUser.click(profile, R.id.profile_header_btn_follow);
        Activity again = follow();
        BackendUser.click(again, R.id.btn_unfollow_user);
        BackendUser.waitFor(again::isFinishing, "the subscription screen closed");
        assertEquals(0, fan.get("api/user/" + other.id + "/followers").getAsJsonArray("results").size());
        returnResult(again, profile);
        BackendUser.waitFor(() -> ((TextView) profile.findViewById(R.id.followers_count)).getText().toString().equals("0"),
                "no follower shown");
    }

    @Test
    public void unknownProfileShowsItsErrorWithTryAgain() throws Exception {
        HomeActivity home = BackendUser.signedUp().home;
        Activity profile = open(new Intent(home, OtherProfileActivity.class)
                .putExtras(new DestinationProfile(null, "nobody_by_this_name", null, null, null, null, null, null, null).bundle()));
        View error = profile.findViewById(R.id.layout_error_state);
        BackendUser.waitFor(error::isShown, "the error shown");
        assertTrue(BackendUser.onScreen(BackendUser.buttonText(error, "Try again")));
    }
}

/*
 * Two end-to-end tests drive the app's screens under Robolectric and then check the result through
 * the backend's HTTP API. The first test sets up two backend accounts and an advert, signs up a
 * third user through the UI and shares the advert from its home-feed card with one of those
 * accounts. It then reads that account's chat threads to find the message and its advert
 * attachment. The second test opens the own profile's find-friends share screen, sends the picture
 * to the system chooser and compares the shared image's size with the view on screen.
 */
package com.solveren.tise.directshare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.directshare.view.DirectShareActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.profile.views.SocialPlatformShareActivity;
import com.solveren.tise.udl.LikeAndListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Job 26: from an advert's card in the home feed a signed-in user shares it directly with another
 * user, who then has a chat message from them holding the advert as an attachment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class DirectShareTest extends TiseApp {

    @Test
    public void userSharesAnAdvertWithAnotherUser() throws Exception {
        // Both accounts are created on the backend only; the seller's advert supplies the card to
        // share, and the friend is the recipient.
        BackendUser seller = BackendUser.signUp("seller");
        BackendUser friend = BackendUser.signUp("friend");
        // postAdvert returns the advert's short id, which is later used to look up its full id.
        String shortId = seller.postAdvert("Wool scarf", 150, "clothes", null, null);

        // The sharer is a separate user signed up through the UI, so the flow runs as a signed-in
        // app user.
        HomeActivity home = SignInTest.signUp();
        // The card is found by the seller's username shown on it.
        View card = LikeAndListTest.card(home, seller.username);
        card.findViewById(R.id.options).performClick();
        // idle lets the click's queued work run so the popup menu exists before it is read.
        idle();
        // The card's options menu; its "send in the app" item, as a tap on it dispatches.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        ((PopupMenu.OnMenuItemClickListener) menu).onMenuItemClick(menu.getMenu().findItem(R.id.share_with_tise));
        // The intent the menu item started is opened as an activity, so the share screen is what
        // comes next.
        Activity share = open(nextStarted());
        assertEquals(DirectShareActivity.class, share.getClass());

        // The search field is tapped before text is set, matching how a user enters the search.
        share.findViewById(R.id.searchField).performClick();
        idle();
        ((EditText) share.findViewById(R.id.searchField)).setText(friend.username);
        // A one-element array lets the lambda store the found row, because a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        // The search result arrives asynchronously, so the test polls until the friend's row is
        // shown.
        BackendUser.waitFor(() -> (row[0] = LikeAndListTest.rowShowing(share.findViewById(R.id.participants), friend.username)) != null,
                "the friend found");
        row[0].performClick();
        idle();
        ((EditText) share.findViewById(R.id.message_box)).setText("Look at this");
        share.findViewById(R.id.btn_send).performClick();
        // Waiting first for the send button to be disabled and then enabled again makes sure the
        // send started and finished before the backend is queried; isFinishing ends either wait if
        // the screen closes.
        BackendUser.waitFor(() -> !share.findViewById(R.id.btn_send).isEnabled() || share.isFinishing(), "sending");
        BackendUser.waitFor(() -> share.findViewById(R.id.btn_send).isEnabled() || share.isFinishing(), "sent");

        // Read as the friend, the share must have produced exactly one chat thread.
        JsonArray threads = friend.get("chat/threads").getAsJsonArray("results");
        assertEquals(1, threads.size());
        String threadId = threads.get(0).getAsJsonObject().get("id").getAsString();
        // The first message in the thread's results is taken as the shared one.
        JsonObject message = friend.get("chat/threads/" + threadId + "/messages")
                .getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("Look at this", message.get("text").getAsString());
        // The attachment is a JSON document stored as a string, so it is parsed a second time.
        JsonObject attachment = JsonParser.parseString(message.get("attachment").getAsString()).getAsJsonObject();
        // The attachment names the advert by its full id, which is fetched through the short-id
        // endpoint for comparison.
        String advertId = friend.get("api/adverts/a/" + shortId).getAsJsonObject("advert").get("id").getAsString();
        assertEquals(advertId, attachment.get("advert").getAsString());
    }

    /**
     * Job 26, to other apps: from the own profile's "find friends", the share screen hands the
     * picture it shows to the system's chooser.
     */
    @Test
    public void userSharesTheProfilePictureWithAnotherApp() throws Exception {
        // The signed-up user's home screen is used to reach the profile tab.
        BackendUser me = BackendUser.signedUp();
        BackendUser.click(me.home, R.id.tab_item_profile);
        Activity profile = follow();
        BackendUser.waitFor(() -> ((TextView) profile.findViewById(R.id.profile_username)).getText().toString().equals("@" + me.username),
                "the own profile shown");
        BackendUser.click(profile, R.id.profile_btn_find_friends);
        // The latest dialog is the find-friends dialog opened by the previous click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_insta_followers).performClick();
        Activity share = follow();
        assertEquals(SocialPlatformShareActivity.class, share.getClass());

        BackendUser.click(share, R.id.btn_share_other);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent carries the
        // picture's URI in EXTRA_STREAM.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(share.getContentResolver().openInputStream(picture));
        View shown = share.findViewById(R.id.image_layout);
        // Sizes are compared as "WxH" strings, so a failure shows both dimensions of each side at
        // once.
        assertEquals(shown.getWidth() + "x" + shown.getHeight(), shared.getWidth() + "x" + shared.getHeight());
    }
}

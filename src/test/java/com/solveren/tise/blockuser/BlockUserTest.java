/*
 * Blocks another user from their profile and unblocks them again from the blocked users list,
 * checking each step against the backend's block list. One helper does both, since the profile's
 * options sheet offers a single button that blocks or unblocks as the user's state stands; after
 * each, the test idles until blocks reports the change. blocks renders the backend list as a
 * bracketed, comma-joined string of ids, so "[]" means no one is blocked.
 */
package com.solveren.tise.blockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.blockuser.view.BlockedUsersActivity;
import com.solveren.tise.profile.main.view.OtherProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 21 (block and unblock): the signed-in user blocks another user from their profile, finds
 * them in the blocked users list, and unblocks them from there; the backend keeps the block list.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest extends TiseApp {

    @Test
    public void userIsBlockedFromProfileAndUnblockedFromBlockedList() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser peer = BackendUser.signUp("blockpeer");

        Activity profile = open(new Intent(me.home, OtherProfileActivity.class).putExtra("_extra_user_id", peer.id));
        blockOrUnblock(profile);
        // contains is a substring test on that string; up to 50 idle passes give the block time to
        // reach the backend.
        for (int i = 0; i < 50 && !blocks(me).contains(peer.id); i++) idle();
        assertTrue("blocked on the backend", blocks(me).contains(peer.id));

        Activity blocked = open(new Intent(me.home, BlockedUsersActivity.class));
        View row = null;
        // The list fills only after its data loads, so each pass idles and scans the shown rows
        // again.
        for (int i = 0; i < 50 && row == null; i++) {
            idle();
            row = findRowFor(blocked.findViewById(R.id.rv_blocked_users), peer.username);
        }
        assertNotNull("blocked user listed", row);
        row.performClick();
        Activity blockedProfile = follow();
        assertEquals(OtherProfileActivity.class, blockedProfile.getClass());
        blockOrUnblock(blockedProfile);
        for (int i = 0; i < 50 && blocks(me).contains(peer.id); i++) idle();
        assertEquals("[]", blocks(me));
    }

    /** Options → "Block user" / "Unblock user" → confirm. */
    private static void blockOrUnblock(Activity profile) throws Exception {
        View options = null;
        // Clicking before the options button has its listener would do nothing, so the loop waits
        // for both the view and its listener.
        for (int i = 0; i < 50 && (options == null || !options.hasOnClickListeners()); i++) {
            idle();
            options = profile.findViewById(R.id.btn_options);
        }
        options.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Checks that the newest dialog is the profile options sheet before pressing its block
        // row.
        assertEquals(profile.getString(R.string.report_profile),
                ((TextView) sheet.findViewById(R.id.btn_report_profile)).getText().toString());
        sheet.findViewById(R.id.btn_block_unblock_user).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_action).performClick();
        idle();
    }

    private static String blocks(BackendUser me) {
        StringBuilder ids = new StringBuilder("[");
        me.call("GET", "api/user/blocks", null).getAsJsonObject().getAsJsonArray("users")
                .forEach(u -> ids.append(ids.length() > 1 ? "," : "").append(u.getAsJsonObject().get("id").getAsString()));
        return ids.append("]").toString();
    }

    /**
     * Scans only the rows the list has attached and matches the name text exactly; returns null so
     * the caller can retry.
     */
    private static View findRowFor(androidx.recyclerview.widget.RecyclerView list, String username) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView name = row.findViewById(R.id.tv_name);
            if (name != null && username.contentEquals(name.getText())) return row;
        }
        return null;
    }
}

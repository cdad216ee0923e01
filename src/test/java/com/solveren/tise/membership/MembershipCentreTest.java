/*
 * Gives a user a membership directly on the backend, then drives the membership centre through
 * cancel and reactivate. Each step checks the screen state, and the stored membership's
 * cancelledAt field is checked through the API, which is set after cancelling and null again after
 * reactivating. The centre is opened twice because cancelling closes it with a result.
 */
package com.solveren.tise.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.MembershipCentreActivity;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: a member sees the membership in the membership centre, cancels it, then takes it back. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCentreTest extends TiseApp {

    @Test
    public void memberCancelsAndReactivatesTheMembership() throws Exception {
        BackendUser user = BackendUser.signedUp();
        HomeActivity home = user.home;
        // The membership is set on the backend directly, so no purchase flow is needed before the
        // centre opens.
        backend().setMembership(user.id, "plus");

        Activity centre = open(new Intent(home, MembershipCentreActivity.class));
        TextView name = centre.findViewById(R.id.membership_name);
        // The name is filled in asynchronously once the membership loads.
        BackendUser.waitFor(() -> name.getText().toString().equals("Plus"), "the membership shown");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.expires).getVisibility());
        // An active membership must not offer reactivation.
        assertFalse("no reactivation offer for an active membership",
                centre.findViewById(R.id.btn_reactivate_membership).isShown());

        BackendUser.click(centre, R.id.btn_cancel_subscription);
        // Cancelling asks for confirmation in a dialog, and the dialog's confirm button completes
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_cancel_subscription).performClick();
        // After a successful cancel, the centre closes itself and hands its message back as the
        // result.
        BackendUser.waitFor(centre::isFinishing, "the centre closed after cancelling");
        assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
        assertEquals(centre.getString(R.string.subscription_cancelled),
                shadowOf(centre).getResultIntent().getStringExtra(MembershipCentreActivity.RESULT_MESSAGE));
        JsonObject stored = user.get("api/user/membership").getAsJsonObject("membership");
        // A non-null cancelledAt marks the stored membership as cancelled.
        assertFalse(stored.get("cancelledAt").isJsonNull());

        // Opened again, the centre offers to take the cancelled membership back.
        Activity again = open(new Intent(home, MembershipCentreActivity.class));
        // A second opening of the centre loads the cancelled state.
        BackendUser.waitFor(() -> again.findViewById(R.id.layout_reactivate_membership).getVisibility() == View.VISIBLE,
                "the reactivation offer");
        assertEquals(View.GONE, again.findViewById(R.id.btn_cancel_subscription).getVisibility());
        assertTrue(again.findViewById(R.id.btn_reactivate_membership).isShown());
        BackendUser.click(again, R.id.btn_reactivate_membership);
        // The cancel button becomes visible again once reactivation succeeds.
        BackendUser.waitFor(() -> again.findViewById(R.id.btn_cancel_subscription).getVisibility() == View.VISIBLE,
                "the membership active again");
        assertTrue(user.get("api/user/membership").getAsJsonObject("membership").get("cancelledAt").isJsonNull());
    }
}

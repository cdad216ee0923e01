/*
 * Turns payouts on for a new user on the backend, goes from the payout status screen to the payout
 * info form by a tap, fills street, postal code and place, saves, then opens a fresh status screen
 * and checks the address text it shows.
 */
package com.solveren.tise.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.payment.view.PayoutInfoActivity;
import com.solveren.tise.payment.view.PayoutStatusInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: a seller whose payouts are enabled adds an address to the payout info and sees it in the payout status. */
@RunWith(RobolectricTestRunner.class)
public class PayoutInfoTest extends TiseApp {

    @Test
    public void sellerAddsPayoutAddress() throws Exception {
        BackendUser me = BackendUser.signedUp();
        Activity home = me.home;
        // Payouts are switched on over the backend before the status screen is opened.
        backend().setPayoutsEnabled(me.id, true);

        Activity status = open(new Intent(home, PayoutStatusInfoActivity.class));
        status.findViewById(R.id.layout_payout_info).performClick();
        Activity info = follow();
        assertEquals(PayoutInfoActivity.class, info.getClass());
        ((EditText) info.findViewById(R.id.street)).setText("Storgata 1");
        ((EditText) info.findViewById(R.id.postal_code)).setText("0155");
        ((EditText) info.findViewById(R.id.postal_place)).setText("Oslo");
        info.findViewById(R.id.btn_save).performClick();
        idle();

        // A new status screen is opened rather than reusing the first, so the checked text comes
        // from a new load after the save.
        Activity again = open(new Intent(home, PayoutStatusInfoActivity.class));
        String shown = ((TextView) again.findViewById(R.id.payout_info)).getText().toString();
        // Postal code and place must appear joined by one space, as in "0155 Oslo".
        assertTrue(shown, shown.contains("Storgata 1") && shown.contains("0155 Oslo"));
    }
}

/*
 * Seeds two saved cards for a new user on the backend, opens the cards screen, picks the second
 * row, sets it as default in the options dialog, and checks which row shows the card_type marker
 * before and after; the row helper reads each item's bound view.
 */
package com.solveren.tise.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.payment.view.payment_cards.PaymentCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: a user manages saved payment cards: the list, and another card made the default. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest extends TiseApp {

    @Test
    public void userMakesAnotherCardTheDefault() throws Exception {
        BackendUser me = BackendUser.signedUp();
        // Cards go in as Visa then Mastercard; the test expects that order in the list and, at
        // first, the marker only on row 0.
        backend().addPaymentCard(me.id, "Visa", "4242");
        backend().addPaymentCard(me.id, "Mastercard", "4444");

        Activity cards = open(new Intent(me.home, PaymentCardsActivity.class));
        RecyclerView list = cards.findViewById(R.id.cards_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.card_type).getVisibility());

        row(list, 1).findViewById(R.id.card_item).performClick();
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.btn_set_as_default_card).performClick();
        idle();
        // Measuring and laying out by hand lets the list bind holders again;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and row would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Mastercard", ((TextView) row(list, 1).findViewById(R.id.card_name)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.card_type).getVisibility());
        // Mastercard stays at position 1 but now carries the marker, and row 0 loses it.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.card_type).getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

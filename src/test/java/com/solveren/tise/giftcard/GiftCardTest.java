package com.solveren.tise.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.giftcard.view.GiftCardPurchaseActivity;
import com.solveren.tise.giftcard.view.fragment.ShareGiftCardFragment;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.payment.view.MakePaymentActivity;
import com.solveren.tise.profile.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 24: a user buys a gift card with a saved card and shares it by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest extends TiseApp {

    @Test
    public void userBuysAGiftCardAndSharesItByEmail() throws Exception {
        Accounts user = Accounts.signedUp();
        HomeActivity home = Accounts.home;
        backend().addPaymentCard(user.id, "Visa", "4242");
        backend().setPaymentsAccepted(true);

        FragmentActivity giftCard = (FragmentActivity) open(new Intent(home, GiftCardPurchaseActivity.class));
        Accounts.click(giftCard, R.id.btn_buy);
        ((EditText) giftCard.findViewById(R.id.input_gift_card_value)).setText("200");
        Accounts.waitFor(() -> giftCard.findViewById(R.id.btn_next).isEnabled(), "the amount accepted");
        Accounts.click(giftCard, R.id.btn_next);

        Activity payment = follow();
        assertEquals(MakePaymentActivity.class, payment.getClass());
        Accounts.waitFor(() -> payment.findViewById(R.id.btn_pay) != null && payment.findViewById(R.id.btn_pay).isEnabled(),
                "the saved card offered");
        Accounts.click(payment, R.id.btn_pay);
        Accounts.waitFor(payment::isFinishing, "the payment done");
        returnResult(payment, giftCard);

        Accounts.waitFor(() -> giftCard.getSupportFragmentManager().findFragmentByTag("ShareGiftCardFragment") != null
                && giftCard.findViewById(R.id.email) != null, "the share screen");
        ShareGiftCardFragment share = (ShareGiftCardFragment) giftCard.getSupportFragmentManager().findFragmentByTag("ShareGiftCardFragment");
        String giftCardId = share.requireArguments().getString(ShareGiftCardFragment.ARG_GIFT_CARD_ID);
        assertNotNull(giftCardId);
        ((TextView) giftCard.findViewById(R.id.email)).setText("friend@example.com");
        Accounts.waitFor(() -> giftCard.findViewById(R.id.btn_send).isEnabled(), "the address accepted");
        Accounts.click(giftCard, R.id.btn_send);
        Accounts.waitFor(() -> ShadowDialog.getLatestDialog() != null, "the sent message");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(giftCard.getString(R.string.message_gift_card_share_success) + " friend@example.com", message.getText().toString());
        assertEquals(List.of(giftCardId), backend().giftCardsSentTo("friend@example.com"));
    }
}

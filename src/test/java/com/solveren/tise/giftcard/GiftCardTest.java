/*
 * Two tests cover the gift card screens. The first buys a gift card with a saved card, sends it to
 * an e-mail address from the share screen, then checks both the success dialog's text and the
 * backend's record of cards sent to that address. The second recreates the purchase activity after
 * moving to the amount screen and checks that the amount screen, not the first screen, is
 * restored.
 */
package com.solveren.tise.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.giftcard.view.GiftCardPurchaseActivity;
import com.solveren.tise.giftcard.view.fragment.ShareGiftCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 24: a user buys a gift card with a saved card and shares it by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest extends TiseApp {

    @Test
    public void userBuysAGiftCardAndSharesItByEmail() throws Exception {
        BackendUser user = BackendUser.signedUp();
        // A saved card lets the payment step use payWithSavedCard instead of entering card
        // details.
        user.addSavedCard();

        // The cast gives access to the support fragment manager, which the share-screen lookup
        // needs.
        FragmentActivity giftCard = (FragmentActivity) open(new Intent(user.home, GiftCardPurchaseActivity.class));
        BackendUser.click(giftCard, R.id.btn_buy);
        ((EditText) giftCard.findViewById(R.id.input_gift_card_value)).setText("200");
        // The next button is enabled only once the typed amount is accepted, so the test waits for
        // that state.
        BackendUser.waitFor(() -> giftCard.findViewById(R.id.btn_next).isEnabled(), "the amount accepted");
        BackendUser.click(giftCard, R.id.btn_next);

        BackendUser.payWithSavedCard(giftCard);

        // Both the fragment and its email field are awaited, because the fragment can be added
        // before its view is inflated.
        BackendUser.waitFor(() -> giftCard.getSupportFragmentManager().findFragmentByTag("ShareGiftCardFragment") != null
                && giftCard.findViewById(R.id.email) != null, "the share screen");
        ShareGiftCardFragment share = (ShareGiftCardFragment) giftCard.getSupportFragmentManager().findFragmentByTag("ShareGiftCardFragment");
        // The gift card's id is taken from the fragment's arguments so that it can be matched
        // against what the backend sent.
        String giftCardId = share.requireArguments().getString(ShareGiftCardFragment.ARG_GIFT_CARD_ID);
        assertNotNull(giftCardId);
        ((TextView) giftCard.findViewById(R.id.email)).setText("friend@example.com");
        BackendUser.waitFor(() -> giftCard.findViewById(R.id.btn_send).isEnabled(), "the address accepted");
        BackendUser.click(giftCard, R.id.btn_send);
        // The confirmation appears asynchronously after sending, so the test polls for any dialog.
        BackendUser.waitFor(() -> ShadowDialog.getLatestDialog() != null, "the sent message");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The expected text is the success string, a space, then the address.
        assertEquals(giftCard.getString(R.string.message_gift_card_share_success) + " friend@example.com", message.getText().toString());
        // Exactly this one gift card must have been sent to the address.
        assertEquals(List.of(giftCardId), backend().giftCardsSentTo("friend@example.com"));
    }

    @Test
    public void amountScreenStaysWhenTheScreenIsRecreated() throws Exception {
        BackendUser user = BackendUser.signedUp();

        // setup() takes the activity through create, start and resume so it is visible and ready
        // to click.
        ActivityController<GiftCardPurchaseActivity> controller = Robolectric.buildActivity(GiftCardPurchaseActivity.class,
                new Intent(user.home, GiftCardPurchaseActivity.class)).setup();
        idle();
        BackendUser.click(controller.get(), R.id.btn_buy);
        assertNotNull(controller.get().findViewById(R.id.input_gift_card_value));

        // recreate() rebuilds the activity as on a configuration change, so controller.get() is
        // read again afterwards for the new instance.
        controller.recreate();
        idle();
        FragmentActivity giftCard = controller.get();
        // The amount fragment must come back from saved state, and the first screen's buy button
        // must be absent.
        assertNotNull("the amount screen kept", giftCard.getSupportFragmentManager().findFragmentByTag("PurchaseGiftCardFragment"));
        assertNotNull(giftCard.findViewById(R.id.input_gift_card_value));
        assertNull(giftCard.findViewById(R.id.btn_buy));
    }
}

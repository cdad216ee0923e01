/*
 * Drives bids and counter-offers end to end against the test backend. In the first test a second
 * user authorizes a bid payment on the signed-in user's advert, and the seller answers it from the
 * chat: the chat's JavaScript bridge starts the respond flow, a new price is suggested and sent,
 * and the buyer's payment is read back. In the second the seller counters through the API and the
 * buyer accepts from an app link. Both turn the backend's payment acceptance on only around the
 * charging steps, and both read the bid through buyerPayment, which takes the buyer's first
 * payment.
 */
package com.solveren.tise.bid;

import static com.solveren.tise.advert.AdvertDetailsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.bid.bid.view.BidActivity;
import com.solveren.tise.bid.bid.view.SuggestBidActivity;
import com.solveren.tise.bid.respond.view.RespondTradeFlowActivity;
import com.solveren.tise.chat.view.ChatActivity;
import com.solveren.tise.navigator.AppLinkTest;
import com.solveren.tise.widgets.TiseInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Job 12: a buyer bids on the signed-in user's advert; the chat shows the bid, and the seller
 * answers it from the chat with a counter-offer, which the backend stores for the buyer. A buyer
 * accepts a counter-offer and pays its price.
 */
@RunWith(RobolectricTestRunner.class)
public class BidTest extends TiseApp {

    @Test
    public void sellerAnswersABidWithACounterOffer() throws Exception {
        BackendUser me = BackendUser.signedUp();
        backend().setPayoutsEnabled(me.id, true);
        String advert = me.postAdvert("Leather boots", 80000, "tops", null, null);
        BackendUser buyer = BackendUser.signUp("bidder");
        // Payment acceptance is on only for the charge call; the finally turns it off again even
        // when the call throws.
        backend().setPaymentsAccepted(true);
        try {
            // Amounts are in hundredths: this bid of 60000 sits below the advert's 80000, and the
            // 700 typed later is checked as 70000.
            buyer.call("POST", "api/stripe/charge/auth", "{\"context\":\"create_bid\",\"adId\":\"" + advert + "\",\"bidAmount\":60000,\"currency\":\"NOK\"}");
        } finally {
            backend().setPaymentsAccepted(false);
        }
        // The buyer has made only this one payment, so the first result is the bid, and its chat
        // thread is the one the seller opens.
        JsonObject payment = buyerPayment(buyer);
        String thread = payment.get("chatThreadId").getAsString();

        // The chat shows the bid's state above the conversation.
        Activity chat = open(new Intent(me.home, ChatActivity.class).putExtra("_thread_id", thread));
        View status = chat.findViewById(R.id.layout_bid_last_status);
        // Polls for up to 100 idle passes; the assert after the loop reports a status that never
        // showed.
        for (int i = 0; i < 100 && !status.isShown(); i++) idle();
        assertTrue("bid status shown", status.isShown());
        assertEquals("Bid sent", ((TextView) chat.findViewById(R.id.bid_last_status_title)).getText().toString());

        // The chat page asks the seller to answer the bid, as its "respond" button does.
        WebView page = BackendUser.webView(chat.getWindow().getDecorView());
        // The bridge is looked up under the name the chat page uses, and its postMessage is called
        // through reflection with the JSON the page would post; setAccessible allows the call even
        // where the handler class or method is not public.
        Object handler = shadowOf(page).getJavascriptInterface("ChatHandler");
        Method post = handler.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(handler, "{\"name\":\"action\",\"data\":{\"action\":\"respond_bid\",\"messageId\":\"m1\",\"buyerId\":\"" + buyer.id + "\"}}");
        Activity respond = follow();
        assertEquals(RespondTradeFlowActivity.class, respond.getClass());

        View counter = null;
        // The bid row and its button may appear only after the price details load, so each pass
        // idles and looks both up again; a missing row leaves counter null for the assert.
        for (int i = 0; i < 100 && (counter == null || !counter.isShown()); i++) {
            idle();
            View row = respond.findViewById(R.id.action_row_bid);
            counter = row == null ? null : row.findViewById(R.id.btn_action);
        }
        assertNotNull("price details shown", counter);
        counter.performClick();
        Activity suggest = follow();
        assertEquals(SuggestBidActivity.class, suggest.getClass());
        ((TiseInputLayout) suggest.findViewById(R.id.til_bid)).setText("700");
        suggest.findViewById(R.id.btn_save).performClick();
        // The suggested price reaches the respond flow only through this returned result.
        returnResult(suggest, respond);

        respond.findViewById(R.id.btn_continue).performClick();
        View primary = null;
        for (int i = 0; i < 100 && (primary == null || !primary.isShown()); i++) {
            idle();
            primary = respond.findViewById(R.id.btn_primary);
        }
        assertNotNull("delivery step shown", primary);
        // The primary button may still be disabled when it first shows, so this waits up to 50
        // idle passes for it to enable.
        for (int i = 0; i < 50 && !primary.isEnabled(); i++) idle();
        // The new price is checked again half a second after the last change, as time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle();
        primary.performClick();
        for (int i = 0; i < 100 && !respond.isFinishing(); i++) idle();
        assertTrue("answer sent", respond.isFinishing());

        JsonObject answered = buyerPayment(buyer);
        // Passing the whole payment as the message shows its JSON when the state is not
        // counter_offer.
        assertEquals(answered.toString(), "counter_offer", answered.getAsJsonObject("lastStatus").get("state").getAsString());
        assertEquals(70000, answered.getAsJsonObject("counterOffer").get("amountItem").getAsInt());
    }

    /** The buyer accepts a counter-offer below the asking price from the link to it, and pays the counter-offer's price. */
    @Test
    public void buyerAcceptsACounterOfferAndPaysItsPrice() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser seller = BackendUser.signUp("counter");
        String advert = seller.postAdvert("Wool coat", 80000, "jackets", null, null);
        // postAdvert's value addresses the advert in the API path, while the app link below needs
        // the advert's id field from that response.
        String advertId = seller.get("api/adverts/a/" + advert).getAsJsonObject("advert").get("id").getAsString();
        // Gives the buyer a saved card for the pay step.
        backend().addPaymentCard(me.id, "Visa", "4242");
        backend().setPaymentsAccepted(true);
        try {
            me.call("POST", "api/stripe/charge/auth", "{\"context\":\"create_bid\",\"adId\":\"" + advert + "\",\"bidAmount\":60000,\"currency\":\"NOK\"}");
            // The seller counters the bid at 70000 through the API, so the buyer's payment is
            // already a counter-offer when the link opens.
            seller.call("PUT", "api/payments/" + buyerPayment(me).get("id").getAsString() + "/accept-or-counter-bid", "{\"amountItem\":70000}");

            AppLinkTest.deliver(me.home, "https://marketplace.example/chat/accept-counter-offer/" + advertId);
            Activity accept = follow();
            assertEquals(BidActivity.class, accept.getClass());
            // 700 is the counter-offer's 70000 as the screen shows it.
            waitForText(accept, "700");
            BackendUser.waitFor(() -> accept.findViewById(R.id.btn_bid).isEnabled(), "the pay button");
            BackendUser.click(accept, R.id.btn_invisible);
            BackendUser.waitFor(accept::isFinishing, "the counter-offer paid");
        } finally {
            backend().setPaymentsAccepted(false);
        }
        JsonObject paid = buyerPayment(me);
        assertEquals(paid.toString(), "accepted", paid.getAsJsonObject("lastStatus").get("state").getAsString());
        // The paid offer carries the counter-offer's 70000, not the 60000 bid or the 80000 asking
        // price.
        assertEquals(70000, paid.getAsJsonObject("offer").get("amountItem").getAsInt());
    }

    /**
     * Reads the buyer's payments and returns the first; an empty result list makes get(0) throw,
     * failing the test.
     */
    private static JsonObject buyerPayment(BackendUser buyer) {
        return buyer.call("GET", "api/payments?role=buyer", null).getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
    }
}

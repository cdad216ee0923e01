package com.solveren.tise.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.review.view.ReviewUserFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 20: after buying an item through a chat with its seller, the signed-in user reviews the
 * seller (stars and a public comment); the seller's rating on the backend counts the review.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewUserTest extends TiseApp {

    @Test
    public void buyerReviewsSellerAfterTheSale() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser seller = BackendUser.signUp("seller");
        Activity review = reviewAfterTheSale(me, seller, me);
        submitFourStars(review, seller.username);
        for (int i = 0; i < 100 && rating(seller).get("reviewCount").getAsInt() == 0; i++) idle();

        JsonObject rating = rating(seller);
        assertEquals(1, rating.get("reviewCount").getAsInt());
        assertEquals(4.0, rating.get("averageValue").getAsDouble(), 0.001);
        for (int i = 0; i < 100 && !review.isFinishing(); i++) idle();
        assertTrue("flow closed", review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    /**
     * The seller, after the sale, picks the buyer among the people who wrote about the advert
     * ("Who did you sell to?"), says they met, and reviews the buyer; the buyer's rating counts it.
     */
    @Test
    public void sellerPicksTheBuyerAndReviewsThem() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser buyer = BackendUser.signUp("buyer");
        Activity review = reviewAfterTheSale(me, me, buyer);
        BackendUser.waitFor(() -> review.findViewById(R.id.reviewee_list) != null
                && BackendUser.shows(review.findViewById(R.id.reviewee_list), buyer.username), "the buyer listed");
        ((RecyclerView) review.findViewById(R.id.reviewee_list)).getChildAt(0).performClick();
        afterTheScreensPause();
        review.findViewById(R.id.radio_btn_met_the_buyer).performClick();
        afterTheScreensPause();
        submitFourStars(review, buyer.username);
        BackendUser.waitFor(() -> rating(buyer).get("reviewCount").getAsInt() == 1, "the buyer's review counted");
        assertEquals(4.0, rating(buyer).get("averageValue").getAsDouble(), 0.001);
    }

    /**
     * The seller's advert, asked for in a chat by the buyer and then marked sold; opens the review
     * flow for it as the reviewer would from the app.
     */
    private static Activity reviewAfterTheSale(BackendUser reviewer, BackendUser seller, BackendUser buyer)
            throws Exception {
        String advert = seller.postAdvert("Wool sweater", 30000, "tops", null, null);
        String thread = buyer.call("POST", "chat/threads/", "{\"type\":\"purchase\",\"advert\":\"" + advert + "\"}")
                .getAsJsonObject().get("id").getAsString();
        buyer.call("POST", "chat/messages/", "{\"thread\":\"" + thread + "\",\"text\":\"I'll take it, see you at six\"}");
        seller.call("PUT", "api/adverts/a/" + advert + "/sold", "{}");
        return open(new Intent(reviewer.home, ReviewUserFlowActivity.class)
                .putExtra("_ad_short_id", advert).putExtra("_flow_opened_by_user", true));
    }

    /** Gives four stars and a public comment on the review form, once it shows the reviewee, and submits. */
    private static void submitFourStars(Activity review, String reviewee) throws InterruptedException {
        BackendUser.waitFor(() -> review.findViewById(R.id.four_star) != null && review.findViewById(R.id.four_star).isShown(),
                "review form shown");
        assertEquals(reviewee, ((TextView) review.findViewById(R.id.username)).getText().toString());
        review.findViewById(R.id.four_star).performClick();
        ((EditText) review.findViewById(R.id.public_feedback)).setText("Friendly and on time");
        review.findViewById(R.id.btn_submit).performClick();
    }

    /** Lets the short pause run that the flow takes after each choice before its next step. */
    private static void afterTheScreensPause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
    }

    private static JsonObject rating(BackendUser user) {
        return user.call("GET", "api/user", null).getAsJsonObject().getAsJsonObject("result").getAsJsonObject("rating");
    }
}

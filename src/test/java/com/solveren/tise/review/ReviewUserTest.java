package com.solveren.tise.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.review.view.ReviewUserFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        String advert = seller.postAdvert("Wool sweater", 30000, "tops", null, null);
        String thread = me.call("POST", "chat/threads/", "{\"type\":\"purchase\",\"advert\":\"" + advert + "\"}")
                .getAsJsonObject().get("id").getAsString();
        me.call("POST", "chat/messages/", "{\"thread\":\"" + thread + "\",\"text\":\"I'll take it, see you at six\"}");
        seller.call("PUT", "api/adverts/a/" + advert + "/sold", "{}");

        Activity review = open(new Intent(me.home, ReviewUserFlowActivity.class)
                .putExtra("_ad_short_id", advert).putExtra("_flow_opened_by_user", true));
        View fourStars = null;
        for (int i = 0; i < 100 && (fourStars == null || !fourStars.isShown()); i++) {
            idle();
            fourStars = review.findViewById(R.id.four_star);
        }
        assertNotNull("review form shown", fourStars);
        assertEquals(seller.username, ((android.widget.TextView) review.findViewById(R.id.username)).getText().toString());
        fourStars.performClick();
        ((EditText) review.findViewById(R.id.public_feedback)).setText("Friendly and on time");
        review.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 100 && rating(seller).get("reviewCount").getAsInt() == 0; i++) idle();

        JsonObject rating = rating(seller);
        assertEquals(1, rating.get("reviewCount").getAsInt());
        assertEquals(4.0, rating.get("averageValue").getAsDouble(), 0.001);
        for (int i = 0; i < 100 && !review.isFinishing(); i++) idle();
        assertTrue("flow closed", review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    private static JsonObject rating(BackendUser user) {
        return user.call("GET", "api/user", null).getAsJsonObject().getAsJsonObject("result").getAsJsonObject("rating");
    }
}

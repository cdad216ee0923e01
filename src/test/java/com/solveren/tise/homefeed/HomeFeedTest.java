package com.solveren.tise.homefeed;

import static com.solveren.tise.advert.AdvertDetailsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.discover.view.DiscoverActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.udl.LikeAndListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6: the home feed lists what sellers posted, and the discover tab shows the discover card's
 * sections, whose advert cards open their advert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class HomeFeedTest extends TiseApp {

    @Test
    public void homeFeedShowsNewAdvertsAndDiscoverShowsItsSectionsWhoseCardsOpenTheirAdvert() throws Exception {
        BackendUser.signUp("feed").postAdvert("Striped linen dress", 25000, "dresses", "nordlys", "red");

        HomeActivity home = SignInTest.signUp();
        waitForText(home, "Striped linen dress");
        assertEquals(home.getString(R.string.profile_not_following),
                ((TextView) home.findViewById(R.id.btn_follow_user)).getText().toString());

        home.findViewById(R.id.tab_item_explore).performClick();
        Activity discover = follow();
        assertEquals(DiscoverActivity.class, discover.getClass());
        waitForText(discover, "Most liked");
        waitForText(discover, "Striped linen dress");

        // A tap on the "Most liked" section's card (a horizontal list's item), as the screen
        // hands it to whatever view lies on top there, opens the advert's details.
        View card = mostLikedCard(discover.getWindow().getDecorView(), "Striped linen dress");
        assertNotNull("a Most liked card", card);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        discover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        discover.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitForText(discover, "Striped linen dress in good shape");
    }

    /** The item showing this title in a horizontal advert list (a "scroll-horizontal-advert" section). */
    private static View mostLikedCard(View v, String title) {
        View row = v.getId() == R.id.recyclerView ? LikeAndListTest.rowShowing((RecyclerView) v, title) : null;
        if (row != null) return row;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = mostLikedCard(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.solveren.tise.homefeed;

import static com.solveren.tise.advert.AdvertDetailsTest.waitForText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.discover.view.DiscoverActivity;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the home feed lists what sellers posted, and the discover tab shows the discover card's sections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class HomeFeedTest extends TiseApp {

    @Test
    public void homeFeedShowsNewAdvertsAndDiscoverShowsItsSections() throws Exception {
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
    }
}

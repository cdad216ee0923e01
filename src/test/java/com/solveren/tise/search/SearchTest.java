package com.solveren.tise.search;

import static com.solveren.tise.advert.AdvertDetailsTest.texts;
import static com.solveren.tise.advert.AdvertDetailsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.navigator.AppLinkTest;
import com.solveren.tise.savedsearches.view.SavedSearchesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 7: search adverts, save the search, and find it among the saved searches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class SearchTest extends TiseApp {

    @Test
    public void aSearchFindsMatchingAdvertsAndIsSaved() throws Exception {
        BackendUser seller = BackendUser.signUp("search");
        seller.postAdvert("Grey wool scarf", 15000, "clothes", "fjellgarn", "grey");
        seller.postAdvert("Leather boots", 90000, "boots", "vinterstil", "brown");
        HomeActivity home = SignInTest.signUp();

        AppLinkTest.deliver(home, "https://marketplace.example/search?search=wool%20scarf");
        waitForText(home, "Grey wool scarf");
        List<String> shown = texts(home.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Leather boots"));

        home.findViewById(R.id.btn_save_search).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        AppLinkTest.deliver(home, "https://marketplace.example/saved-searches");
        Activity saved = follow();
        assertEquals(SavedSearchesActivity.class, saved.getClass());
        waitForText(saved, "wool scarf");
    }
}

/*
 * A Robolectric test, under a Norwegian locale and a 411×3000 dp screen, that opens an advert's
 * detail screen by its short id and reads what it shows. texts walks the view tree and collects
 * the text of each visible TextView, which both the assertions and waitForText use.
 */
package com.solveren.tise.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.advert.view.AdvertDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class AdvertDetailsTest extends TiseApp {

    /** Texts of the views on screen, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility flag is checked, so a VISIBLE TextView under a hidden
        // parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Runs the app's work until a view on screen shows a text containing the given one, for up to about fifteen seconds. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        List<String> shown = List.of();
        // 300 rounds with a 50 ms sleep each make the wait about fifteen seconds, plus the time
        // the looper runs.
        for (int i = 0; i < 300; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            shown = texts(activity.getWindow().getDecorView());
            if (shown.stream().anyMatch(t -> t.contains(text))) return;
            Thread.sleep(50);
        }
        // The message lists the texts seen on the last round.
        throw new AssertionError("no \"" + text + "\" on screen: " + shown);
    }

    @Test
    public void anAdvertOpenedByItsShortIdShowsItsDetailsAndSimilarAdverts() throws Exception {
        BackendUser seller = BackendUser.signUp("jakke");
        seller.postAdvert("Blue wool jacket", 45000, "jackets", "kystlinje", "blue");
        // Both adverts get the same last three arguments; the assertions below expect the wool
        // jacket among what this advert's screen shows.
        String advert = seller.postAdvert("Blue rain jacket", 30000, "jackets", "kystlinje", "blue");

        // start() registers the manifest's content providers and returns App, which serves as the
        // intent's context.
        Intent open = new Intent(start(), AdvertDetailsActivity.class).putExtra("_advert_short_id", advert);
        Activity details = open(open);
        idle();

        Toolbar toolbar = details.findViewById(R.id.toolbar);
        assertEquals("Blue rain jacket", String.valueOf(toolbar.getTitle()));
        List<String> shown = texts(details.getWindow().getDecorView());
        // The title must appear as a whole text, while the other advert only has to appear inside
        // one.
        assertTrue(shown.toString(), shown.contains("Blue rain jacket"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Blue wool jacket")));
    }
}

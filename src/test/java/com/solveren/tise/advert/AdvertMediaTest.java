package com.solveren.tise.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.MediaViewActivity;
import com.solveren.tise.advert.view.AdvertDetailsActivity;
import com.solveren.tise.domain.model.common.ImageSet;
import com.solveren.tise.domain.model.miscellaneous.LatLng;
import com.solveren.tise.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 8, video and map: on an advert's detail screen the user taps the advert's video, which
 * opens full screen playing that video, and the advert's location, which opens the map at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class AdvertMediaTest extends TiseApp {

    @Test
    public void theAdvertsVideoAndLocationOpenFullScreenAndOnTheMap() throws Exception {
        BackendUser me = BackendUser.signedUp();
        String still = me.upload(BackendUser.png(), "image/png");
        String video = me.upload(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, "video/mp4");
        String address = me.call("POST", "api/user/addresses", "{\"name\":\"Home\",\"line1\":\"Karl Johans gate 1\","
                + "\"postalCode\":\"0154\",\"city\":\"Oslo\",\"countryCode\":\"NO\",\"location\":{\"lat\":59.9127,\"long\":10.7461}}")
                .getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        String shortId = me.postAdvert("{\"title\":\"Walnut sideboard\",\"price\":150000,"
                + "\"category\":\"furniture\",\"currency\":\"NOK\",\"addressId\":\"" + address + "\",\"deliveryOptions\":{\"meet\":{}},"
                + "\"media\":[{\"image\":\"" + still + "\"},{\"image\":\"" + still + "\"},"
                + "{\"image\":\"" + still + "\",\"video\":\"" + video + "\"}]}").get("a").getAsString();

        try {
            // The cover's video badge pulses for as long as it is shown; frames then run only as the
            // test lets time pass, so the main looper can settle in between.
            ShadowChoreographer.setPaused(true);
            Activity details = open(new Intent(me.home, AdvertDetailsActivity.class).putExtra("_advert_short_id", shortId));
            RecyclerView gallery = waitForView(details, R.id.image_gallery);
            waitFor(() -> gallery.getChildCount() > 0, "the advert's media shown");

            // The media as the create screen posts them: the cover, the photo, then the video with
            // its still. The gallery shows the cover, then the video.
            gallery.scrollToPosition(1);
            View[] page = new View[1];
            waitFor(() -> (page[0] = videoPage(gallery)) != null, "the video page");
            page[0].performClick();
            Intent mediaIntent = nextStarted();
            assertEquals(MediaViewActivity.class.getName(), mediaIntent.getComponent().getClassName());
            ArrayList<ImageSet> sets = mediaIntent.getParcelableArrayListExtra("_image_sets");
            assertEquals(2, sets.size());
            assertEquals(1, mediaIntent.getIntExtra("_selection", -1));
            String videoUrl = sets.get(1).getVideo();
            assertEquals(backend().baseUrl() + "files/" + video, videoUrl);
            Activity viewer = open(mediaIntent);
            assertFalse(viewer.isFinishing());
            StyledPlayerView player = waitForView(viewer, R.id.feed_video_view);
            waitFor(() -> player.getPlayer() != null, "the player attached");
            assertEquals(videoUrl, player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

            // The location under the seller's name opens the map there.
            waitForView(details, R.id.subtitle).performClick();
            Intent mapIntent = nextStarted();
            assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());
            LatLng at = mapIntent.getParcelableExtra("_latlng");
            assertEquals(59.9127, at.getLat(), 1e-9);
            assertEquals(10.7461, at.getLng(), 1e-9);
            assertEquals("Walnut sideboard", mapIntent.getStringExtra("_title"));
            Activity map = open(mapIntent);
            assertFalse(map.isFinishing());
            assertNotNull(map.findViewById(R.id.google_map));
        } finally {
            // Other tests' home feeds would show it, and its video badge pulses for as long as
            // it is on screen, so their main looper would never settle.
            me.deleteAdvert(shortId);
        }
    }

    private static View videoPage(RecyclerView gallery) {
        for (int i = 0; i < gallery.getChildCount(); i++) {
            if (gallery.getChildAt(i).findViewById(R.id.videoView) != null) return gallery.getChildAt(i);
        }
        return null;
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(Check check, String what) throws InterruptedException {
        for (int i = 0; i < 300 && !check.ok(); i++) {
            idle1();
        }
        if (!check.ok()) throw new AssertionError("waited in vain for " + what);
    }

    private static void idle1() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(50);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T waitForView(Activity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), id)) != null,
                activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName());
        return (T) found[0];
    }

    private static View find(View v, int id) {
        return BackendUser.find(v, View.class, f -> f.getId() == id && f.isShown());
    }
}

package com.solveren.tise.createedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.advert.view.AdvertDetailsActivity;
import com.solveren.tise.createedit.model.AdMediaItem;
import com.solveren.tise.createedit.view.AdvertPublishedActivity;
import com.solveren.tise.createedit.view.CreateEditTiseActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.widgets.TiseInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 10: a signed-in user opens "create" from the bottom bar, adds a photo (handed over as the
 * media picker hands it), a title, a category from the attribute picker, a condition, the
 * location from the address picker and a price, and publishes; the advert is stored and listed,
 * opens on its details screen, and its Edit action opens the edit screen filled with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAdvertTest extends TiseApp {

    @Test
    public void userPublishesAnAdvertWithAPhoto() throws Exception {
        BackendUser me = BackendUser.signedUp();
        HomeActivity home = me.home;
        me.addAddress("Karl Johans gate 1", "0154", "Oslo");

        home.findViewById(R.id.tab_item_create).performClick();
        Activity create = open(nextStarted());
        assertEquals(CreateEditTiseActivity.class, create.getClass());

        // The photo: the media picker answers with the items it saved.
        RecyclerView thumbs = create.findViewById(R.id.media_thumbs_list);
        thumbs.getChildAt(0).findViewById(R.id.media_thumbnail).performClick();
        idle();
        Intent picker = nextStarted();
        File photo = new File(create.getFilesDir(), "photo1.png");
        Files.write(photo.toPath(), BackendUser.png());
        AdMediaItem item = new AdMediaItem();
        item.setRawImageUri(Uri.fromFile(photo));
        item.setImageUri(Uri.fromFile(photo));
        ArrayList<AdMediaItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("extra_media_items", (Serializable) items));
        idle();

        publish(create, "Oak chair", "250", 4);

        JsonArray listed = me.get("api/user/" + me.id + "/adverts").getAsJsonArray("results");
        assertEquals(1, listed.size());
        JsonObject advert = listed.get(0).getAsJsonObject();
        assertEquals("Oak chair", advert.get("title").getAsString());
        assertEquals(25000, advert.get("price").getAsInt());
        assertEquals("furniture", advert.get("category").getAsString());
        assertEquals("used", advert.get("condition").getAsString());
        // The cover (the photo as framed, with the title overlay) and the photo itself.
        assertEquals(2, advert.getAsJsonArray("imageSets").size());
        assertEquals("classic", advert.getAsJsonObject("imageOverlay").get("name").getAsString());

        // The owner opens it: the details screen shows the cover with its title overlay (laid out
        // through constraintlayout's ConstraintSet), and its Edit action opens the edit screen filled with it.
        Activity details = open(new Intent(home, AdvertDetailsActivity.class).putExtra("_advert_short_id", advert.get("a").getAsString()));
        BackendUser.waitFor(() -> details.findViewById(R.id.layout_overlay) != null, "the cover's title overlay");
        BackendUser.waitFor(() -> BackendUser.shows(details.getWindow().getDecorView(), "Edit"), "the Edit action");
        ((View) BackendUser.buttonText(details.getWindow().getDecorView(), "Edit").getParent()).performClick();
        Activity edit = open(nextStarted());
        assertEquals(CreateEditTiseActivity.class, edit.getClass());
        BackendUser.waitFor(() -> "Oak chair".contentEquals(((TiseInputLayout) edit.findViewById(R.id.til_title)).getText()), "the title filled in");
        assertEquals("250", ((TiseInputLayout) edit.findViewById(R.id.til_price)).getText().toString());
    }

    /**
     * Fills in the title, the category (Home / Furniture), the condition (used), the location (the
     * user's address) and the price on the create screen, publishes, and checks the published screen opens.
     */
    static void publish(Activity create, String title, String price, int seconds) throws Exception {
        ((TiseInputLayout) create.findViewById(R.id.til_title)).setText(title);

        create.findViewById(R.id.tiia_category).findViewById(R.id.v_main_content).performClick();
        idle();
        Activity categories = open(nextStarted());
        clickRow(categories, "Home");
        clickRow(categories, "Home / Furniture");
        returnResult(categories, create);

        create.findViewById(R.id.condition_used).performClick();

        create.findViewById(R.id.tiia_location).findViewById(R.id.v_main_content).performClick();
        idle();
        Activity location = open(nextStarted());
        location.findViewById(R.id.tiia_location).findViewById(R.id.v_main_content).performClick();
        idle();
        Activity addresses = open(nextStarted());
        addresses.findViewById(R.id.btn_use_address).performClick();
        idle();
        returnResult(addresses, location);
        location.findViewById(R.id.btn_done).performClick();
        idle();
        returnResult(location, create);

        ((TiseInputLayout) create.findViewById(R.id.til_price)).setText(price);
        later(4);
        create.findViewById(R.id.btn_primary).performClick();
        later(seconds);

        Intent published = nextStarted();
        assertNotNull("the published screen", published);
        assertEquals(AdvertPublishedActivity.class.getName(), published.getComponent().getClassName());
    }

    /** Lets the app's delayed work (debounced saves and uploads) run, as time passes. */
    static void later(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        idle();
    }

    /** Clicks the row showing the text in the last (front) list of the picker. */
    static void clickRow(Activity activity, String text) throws InterruptedException {
        RecyclerView list = last(activity.getWindow().getDecorView(), R.id.attribute_values);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BackendUser.buttonText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static RecyclerView last(View v, int id) {
        RecyclerView found = v.getId() == id ? (RecyclerView) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView f = last(((ViewGroup) v).getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }
}

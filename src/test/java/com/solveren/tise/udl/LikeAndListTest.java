/*
 * Runs one user journey under Robolectric against the backend that BackendUser talks to: a seller
 * posts an advert, the signed-in user finds its card in the home feed, likes it, and saves it to a
 * new list. The user then adds a second account as a contributor, and the test checks each result
 * through the backend's JSON. Each screen is opened from the intent returned by nextStarted()
 * after a click, so the clicks must run in this order. The helpers only search views that are laid
 * out, and the 3000dp-tall screen in @Config gives the feed and lists room for more rows.
 */
package com.solveren.tise.udl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.FeedUDLActivity;
import com.solveren.tise.activities.ProfileUDLActivity;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 9: from the home feed a signed-in user likes another user's advert and adds it to a new
 * list of their own; then adds a contributor to that list from its contributors screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class LikeAndListTest extends TiseApp {

    @Test
    public void userLikesAnAdvertAndAddsItToANewListWithAContributor() throws Exception {
        BackendUser seller = BackendUser.signUp("seller");
        BackendUser friend = BackendUser.signUp("friend");
        String title = "Linen shirt " + seller.username.substring(6);
        // The returned short id is what the likes listing and the list's "a" array report, so it
        // is what the later asserts compare against.
        String shortId = seller.postAdvert(title, 300, "tops", null, null);

        BackendUser me = BackendUser.signedUp();
        HomeActivity home = me.home;
        // Blocks until the feed has loaded a card showing the seller's username; clicking earlier
        // would find no card.
        View card = card(home, seller.username);

        card.findViewById(R.id.btn_heart).performClick();
        idle();
        JsonArray liked = me.get("api/user/likes").getAsJsonArray("results");
        // Exactly one like is expected, so a second like or a like on another card fails here.
        assertEquals(1, liked.size());
        assertEquals(shortId, liked.get(0).getAsJsonObject().get("a").getAsString());

        card.findViewById(R.id.btn_add_to_list).performClick();
        Activity addToList = open(nextStarted());
        assertEquals(FeedUDLActivity.class, addToList.getClass());
        addToList.findViewById(R.id.btn_create_new_list).performClick();
        // Lets the create-new-list click finish its work before the title field is filled in.
        idle();
        ((EditText) addToList.findViewById(R.id.enter_title)).setText("Summer");
        addToList.findViewById(R.id.btn_create_list).performClick();
        // The screen finishing marks the create request as done; querying the lists before that
        // could race it.
        BackendUser.waitFor(addToList::isFinishing, "the list created");

        JsonArray lists = me.get("api/list").getAsJsonArray("results");
        assertEquals(1, lists.size());
        JsonObject list = lists.get(0).getAsJsonObject();
        assertEquals("Summer", list.get("name").getAsString());
        assertEquals(shortId, list.getAsJsonArray("a").get(0).getAsString());

        // Opened again, the screen offers the new list and says nothing of having no lists.
        card.findViewById(R.id.btn_add_to_list).performClick();
        Activity again = open(nextStarted());
        // Waits until "Summer" is shown before checking the placeholder, because checking earlier
        // could pass before the lists have loaded.
        BackendUser.waitFor(() -> BackendUser.shows(again.findViewById(R.id.user_defined_lists), "Summer"), "the list offered");
        assertFalse(again.findViewById(R.id.placeholder_no_lists).isShown());

        // The list's screen, as the app opens it for a list id; its contributors; add the friend.
        Activity listScreen = open(new Intent(home, ProfileUDLActivity.class)
                .putExtra("_udl_id", list.get("id").getAsString()));
        listScreen.findViewById(R.id.list_contributors_count_layout).performClick();
        Activity contributors = open(nextStarted());
        contributors.findViewById(R.id.btn_add_contributor).performClick();
        Activity add = open(nextStarted());
        add.findViewById(R.id.searchField).performClick();
        idle();
        ((EditText) add.findViewById(R.id.searchField)).setText(friend.username);
        // A one-element array lets the waitFor lambda both search for the row and hand it back,
        // since a lambda cannot assign to a local variable.
        View[] row = new View[1];
        BackendUser.waitFor(() -> (row[0] = rowShowing(add.findViewById(R.id.participants), friend.username)) != null,
                "the friend found");
        row[0].performClick();
        idle();
        add.findViewById(R.id.btn_add_collaborator).performClick();
        BackendUser.waitFor(add::isFinishing, "the contributor added");

        List<String> members = new ArrayList<>();
        for (JsonElement m : me.get("api/list/" + list.get("id").getAsString()).getAsJsonObject("list").getAsJsonArray("members")) {
            members.add(m.getAsJsonObject().get("userid").getAsString());
        }
        // The order is part of the check: the owner joined first and the friend second, so the
        // backend must return members in the order they joined.
        assertEquals(List.of(me.id, friend.id), members);
    }

    /**
     * Looks only at the children the RecyclerView currently has attached, so an off-screen row is
     * not found, and returns null when no child shows the text.
     */
    public static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (BackendUser.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    /** The home feed's card showing this text (the seller's name), once the feed shows it. */
    public static View card(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        BackendUser.waitFor(() -> (found[0] = cardIn(activity.getWindow().getDecorView(), text)) != null, "a card of " + text);
        return found[0];
    }

    /**
     * Searches depth-first and returns the first match. A RecyclerView child counts only if it
     * holds a heart button and shows the text. Any other ViewGroup, including the RecyclerView
     * itself, is searched further, which reaches cards in nested lists.
     */
    private static View cardIn(View v, String title) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(R.id.btn_heart) != null && BackendUser.shows(child, title)) return child;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = cardIn(((ViewGroup) v).getChildAt(i), title);
                if (f != null) return f;
            }
        }
        return null;
    }

}

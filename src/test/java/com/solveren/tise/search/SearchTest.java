/*
 * Runs two searches through app links delivered to the home screen. The first checks that a wool
 * query shows only the scarf, saves the search through its confirm dialog, and finds it on the
 * saved-searches screen that a second link opens. The second narrows a merino search on the
 * filters screen: the category goes through a nested category-tree fragment, the condition through
 * a chip, and the filters' result is returned to home. The Norwegian locale qualifier and the tall
 * screen apply to the whole class.
 */
package com.solveren.tise.search;

import static com.solveren.tise.advert.AdvertDetailsTest.texts;
import static com.solveren.tise.advert.AdvertDetailsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.navigator.AppLinkTest;
import com.solveren.tise.savedsearches.view.SavedSearchesActivity;
import com.solveren.tise.search.filters.view.AdvertSearchFiltersActivity;
import com.solveren.tise.search.filters.view.fragments.SearchFiltersCategoryFilterFragment;
import com.solveren.tise.udl.LikeAndListTest;
import com.solveren.tise.widgets.chip.ChipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 7: search adverts, save the search, and find it among the saved searches; narrow a search
 * by category and condition on the filters screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class SearchTest extends TiseApp {

    @Test
    public void aSearchFindsMatchingAdvertsAndIsSaved() throws Exception {
        BackendUser seller = BackendUser.signUp("search");
        seller.postAdvert("Grey wool scarf", 15000, "clothes", "fjellgarn", "grey");
        // Only the scarf's title holds both words of the query, so the boots serve as the advert
        // that must not show.
        seller.postAdvert("Leather boots", 90000, "boots", "vinterstil", "brown");
        HomeActivity home = SignInTest.signUp();

        AppLinkTest.deliver(home, "https://marketplace.example/search?search=wool%20scarf");
        // Waiting for the scarf first means the check on the boots runs only once the results have
        // loaded.
        waitForText(home, "Grey wool scarf");
        List<String> shown = texts(home.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Leather boots"));

        home.findViewById(R.id.btn_save_search).performClick();
        idle();
        // The save button opens an alert dialog; ShadowDialog returns the latest one, and its
        // positive button confirms the save.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        AppLinkTest.deliver(home, "https://marketplace.example/saved-searches");
        Activity saved = follow();
        assertEquals(SavedSearchesActivity.class, saved.getClass());
        // The saved entry is matched by the query text, not by an advert title.
        waitForText(saved, "wool scarf");
    }

    @Test
    public void aSearchNarrowedByCategoryAndConditionOnTheFiltersScreenListsOnlyMatchingAdverts() throws Exception {
        BackendUser seller = BackendUser.signUp("filter");
        // Of the three merino adverts only the jumper is both a top and new: the vest fails the
        // condition and the boots fail the category, so each filter is proved by one excluded
        // advert.
        seller.postAdvert("Merino jumper", 30000, "tops", null, null, "new");
        seller.postAdvert("Merino vest", 10000, "tops", null, null, "well_used");
        seller.postAdvert("Merino boots", 90000, "boots", null, null, "new");
        HomeActivity home = SignInTest.signUp();
        AppLinkTest.deliver(home, "https://marketplace.example/search?search=merino");
        // Waiting for the boots proves the unfiltered search loaded before filtering is expected
        // to remove them.
        waitForText(home, "Merino boots");

        BackendUser.click(home, R.id.clickable_layout_filter);
        AppCompatActivity filters = (AppCompatActivity) follow();
        assertEquals(AdvertSearchFiltersActivity.class, filters.getClass());

        // Category: Clothes, Tops, then all tops, from the category tree that the Category row opens.
        RecyclerView rows = filters.findViewById(R.id.list_filters);
        // Rows are found by their label, and each category level is tapped in turn with an idle
        // between, so the next level's rows exist before they are searched.
        BackendUser.waitFor(() -> LikeAndListTest.rowShowing(rows, "Category") != null, "the filters' rows");
        LikeAndListTest.rowShowing(rows, "Category").findViewById(R.id.btn_open_filter).performClick();
        idle();
        // The category tree is a fragment inside the filters activity, found by its TAG; its own
        // btn_view_results is tapped before the condition chip, which sits in the filters list
        // rows.
        View tree = filters.getSupportFragmentManager().findFragmentByTag(SearchFiltersCategoryFilterFragment.TAG).requireView();
        RecyclerView categories = tree.findViewById(R.id.list_categories);
        BackendUser.waitFor(() -> LikeAndListTest.rowShowing(categories, "Clothes") != null, "the category tree");
        LikeAndListTest.rowShowing(categories, "Clothes").performClick();
        idle();
        LikeAndListTest.rowShowing(categories, "Tops").performClick();
        idle();
        LikeAndListTest.rowShowing(categories, "All tops").performClick();
        tree.findViewById(R.id.btn_view_results).performClick();
        idle();

        // Condition: New, a chip on the filters' own screen.
        BackendUser.waitFor(() -> chip(rows, "new") != null, "the condition chips");
        chip(rows, "new").performClick();
        idle();
        filters.findViewById(R.id.btn_view_results).performClick();
        // returnResult delivers the filters screen's outcome to home, whose results are then
        // checked.
        returnResult(filters, home);

        View shown = home.getWindow().getDecorView();
        // The boots disappearing shows the narrowed results have replaced the old ones; only then
        // are the jumper and vest checked, since an earlier check could still see the unfiltered
        // list.
        BackendUser.waitFor(() -> !BackendUser.shows(shown, "Merino boots"), "the search narrowed");
        waitForText(home, "Merino jumper");
        assertFalse(BackendUser.shows(shown, "Merino vest"));
    }

    /** The chip with this id (a filter option) within the view. */
    private static ChipButton chip(View v, String id) {
        // Searches the view tree for a ChipButton whose chip id equals the given id; a null result
        // when none matches yet is what the waitFor above polls on.
        return BackendUser.find(v, ChipButton.class, c -> id.equals(c.getChipId()));
    }
}

/*
 * Exercises the cash store's product pages. The first test opens the store, taps the quiz product
 * and presses its buy button, which starts the quiz; answering its one question and returning the
 * quiz's result to the store buys the product, which the test checks on the page, on the backend
 * and by reopening the store. The second reaches the store from the own profile's cash balance on
 * a fixed screen size and checks that a tapped product opens in an opaque, expanded sheet with a
 * readable front, and that closing hides the sheet. itemWithText and page find a grid row and a
 * pager page by the text they show.
 */
package com.solveren.tise.cashstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.cashstore.view.CashStoreActivity;
import com.solveren.tise.cashstore.view.QuizActivity;
import com.solveren.tise.cashstore.view.StorePagerItemFragment;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 25: in the cash store a user takes a product's quiz, and with the quiz answered gets the product. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends TiseApp {

    @Test
    public void userAnswersTheQuizAndGetsTheProduct() throws Exception {
        BackendUser user = BackendUser.signedUp();
        HomeActivity home = user.home;

        StorePagerItemFragment page = openQuizProduct(home);
        // The store is taken from the page so that the quiz's result can be handed back to the
        // activity hosting that page.
        FragmentActivity store = page.requireActivity();
        page.requireView().findViewById(R.id.btn_purchase_front).performClick();
        Activity quiz = follow();
        assertEquals(QuizActivity.class, quiz.getClass());
        // The question is ready once answer_layout exists and holds its two choices.
        BackendUser.waitFor(() -> quiz.findViewById(R.id.answer_layout) != null
                && ((ViewGroup) quiz.findViewById(R.id.answer_layout)).getChildCount() == 2, "the question's choices");
        assertEquals("Which lasts longer?", ((TextView) quiz.findViewById(R.id.ques_text)).getText().toString());
        ((ViewGroup) quiz.findViewById(R.id.answer_layout)).getChildAt(0).performClick();
        BackendUser.click(quiz, R.id.btn_next);
        BackendUser.waitFor(quiz::isFinishing, "the quiz answered");
        // The purchase follows from this returned result; the disabled buy button marks it done.
        returnResult(quiz, store);

        BackendUser.waitFor(() -> !page.requireView().findViewById(R.id.btn_purchase_front).isEnabled(), "the product bought");
        // Product 1 on the backend is the product this test expects the quiz to buy; owned and a
        // non-null purchase confirm it.
        JsonObject product = user.get("api/cashstore/products/1").getAsJsonObject("product");
        assertTrue(product.get("owned").getAsBoolean());
        assertFalse(product.get("purchase").isJsonNull());

        // Owned, the product opens on its back the next time the store shows it.
        View owned = openQuizProduct(home).requireView();
        // A delta of 0 demands exact alphas: the back fully shown, the front hidden.
        assertEquals(1f, owned.findViewById(R.id.back_side).getAlpha(), 0f);
        assertEquals(0f, owned.findViewById(R.id.front_side).getAlpha(), 0f);
    }

    /**
     * The qualifiers fix a 411 by 891 dp screen, so the onScreen checks below are made against
     * that size.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void storeOpensOnItsGridAndATappedProductShowsItsReadableFront() throws Exception {
        BackendUser.click(BackendUser.signedUp().home, R.id.tab_item_profile);
        Activity profile = follow();
        BackendUser.waitFor(() -> BackendUser.onScreen(profile.findViewById(R.id.layout_tise_cash)), "the own profile's cash balance");
        BackendUser.click(profile, R.id.layout_tise_cash);
        FragmentActivity store = (FragmentActivity) follow();
        RecyclerView products = store.findViewById(R.id.cashstore_products);
        BackendUser.waitFor(() -> products.getChildCount() >= 2, "the store's products");
        View sheet = store.findViewById(R.id.product_pager_bottom_sheet);
        // getGlobalVisibleRect returns false when no part of the sheet is visible, so the grid
        // opens uncovered.
        assertFalse("the sheet over the grid", sheet.getGlobalVisibleRect(new Rect()));

        View voucher = itemWithText(products, "Shop voucher");
        assertTrue(BackendUser.onScreen(voucher));
        voucher.performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        // An opaque sheet background keeps the grid from showing through the expanded sheet.
        assertEquals("the grid hidden behind the open sheet", PixelFormat.OPAQUE, sheet.getBackground().getOpacity());
        View card = page(store, "Shop voucher").requireView();
        assertTrue(BackendUser.onScreen(card.findViewById(R.id.cover_image)));
        assertFalse(card.findViewById(R.id.player).isShown());
        assertTrue(BackendUser.onScreen(card.findViewById(R.id.product_title)));
        assertTrue(BackendUser.onScreen(card.findViewById(R.id.company_name_front)));
        TextView buy = card.findViewById(R.id.btn_purchase_front);
        assertTrue(BackendUser.onScreen(buy));
        assertEquals("Buy for 500", buy.getText().toString());
        // The cast expects the button's background to be a GradientDrawable with a color list; its
        // default color is taken as the fill.
        int fill = ((GradientDrawable) buy.getBackground()).getColor().getDefaultColor();
        // ColorUtils gives the contrast ratio of text to fill, from 1 to 21; at least 4.5 is
        // required.
        assertTrue(ColorUtils.calculateContrast(buy.getCurrentTextColor(), fill) >= 4.5);
        // Nothing of the card's back shows until the card is flipped.
        assertEquals(0f, card.findViewById(R.id.back_side).getAlpha(), 0f);

        View close = store.findViewById(R.id.btn_close_pager);
        assertTrue(BackendUser.onScreen(close));
        close.performClick();
        idle();
        // After the close tap no part of the sheet is visible.
        assertFalse("the sheet after close", sheet.getGlobalVisibleRect(new Rect()));
    }

    /** Opens the store as the own profile's cash balance does, taps the quiz product and returns its page. */
    private static StorePagerItemFragment openQuizProduct(HomeActivity home) throws Exception {
        // Opens the store directly by intent, so this helper does not depend on the profile
        // screen.
        FragmentActivity store = (FragmentActivity) open(new Intent(home, CashStoreActivity.class));
        RecyclerView products = store.findViewById(R.id.cashstore_products);
        // Waits on the adapter's count, since the rows may not be laid out yet.
        BackendUser.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() >= 2, "the store's products");
        // Measuring and laying out the list at 1080 by 1920 px attaches its rows, which
        // itemWithText needs, as it scans only attached children.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        itemWithText(products, "Reuse quiz").performClick();
        idle();
        return page(store, "Reuse quiz");
    }

    /**
     * Throws instead of returning null, so a missing product fails at the lookup.
     */
    private static View itemWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BackendUser.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no product " + text);
    }

    private static StorePagerItemFragment page(FragmentActivity store, String text) {
        // Any StorePagerItemFragment whose view shows the text matches; pages without a view are
        // skipped.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof StorePagerItemFragment && f.getView() != null && BackendUser.shows(f.getView(), text)) return (StorePagerItemFragment) f;
        }
        throw new AssertionError("no page for " + text);
    }
}

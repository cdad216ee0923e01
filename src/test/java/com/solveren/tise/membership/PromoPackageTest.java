package com.solveren.tise.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.PromoPackageActivity;
import com.solveren.tise.createedit.view.AdvertPublishedActivity;
import com.solveren.tise.domain.model.ad.Advert;
import com.solveren.tise.domain.model.payment.paymentrequestmodels.PromoPayment;
import com.solveren.tise.payment.view.MakePaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Job 23, promo packages: the owner of a just published advert taps "promote" on the published
 * screen; the promo page loads from the backend, asks for a direct charge (as its script would,
 * through the PaymentHandler interface), the payment screen answers, and the page closes itself
 * with a success notification that the published screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoPackageTest extends TiseApp {

    @Test
    public void ownerBuysAPromoPackageForTheirAdvert() throws Exception {
        BackendUser me = BackendUser.signedUp();
        String file = me.upload(BackendUser.png(), "image/png");
        JsonObject stored = me.postAdvert("{\"title\":\"Brass lamp\",\"price\":40000,"
                + "\"category\":\"furniture\",\"currency\":\"NOK\",\"media\":[{\"image\":\"" + file + "\"},{\"image\":\"" + file + "\"}]}");
        // The cover and the photo, as the create screen uploads them.
        Advert advert = new Gson().fromJson(stored, Advert.class);

        // The published screen, as the create screen opens it once the advert is stored.
        Activity published = open(new Intent(me.home, AdvertPublishedActivity.class)
                .putExtra(AdvertPublishedActivity.EXTRA_ADVERT, advert));
        published.findViewById(R.id.btn_promote).performClick();
        Intent promoIntent = nextStarted();
        assertEquals(PromoPackageActivity.class.getName(), promoIntent.getComponent().getClassName());
        Activity promo = open(promoIntent);

        WebView page = promo.findViewById(R.id.promo_package_web_view);
        ShadowWebView shadowPage = shadowOf(page);
        assertEquals(backend().baseUrl() + "t/" + advert.getShortId() + "/promote", shadowPage.getLastLoadedUrl());

        // The page asks the app to charge for the package it offers.
        JSONObject charge = new JSONObject().put("ad_a", advert.getShortId()).put("amount", 4900.0)
                .put("product_id", "promo_boost").put("ui_title", "Boost").put("ad_id", advert.getId()).put("currency", "NOK");
        Object handler = shadowPage.getJavascriptInterface("PaymentHandler");
        Method post = handler.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(handler, new JSONObject().put("name", "direct_charge").put("data", charge.toString()).toString());

        Intent pay = nextStarted();
        assertEquals(MakePaymentActivity.class.getName(), pay.getComponent().getClassName());
        PromoPayment payment = pay.getParcelableExtra("_payment");
        assertEquals(advert.getShortId(), payment.getAd_a());
        assertEquals("promo_boost", payment.getProduct_id());
        assertEquals(4900.0, payment.getAmount(), 0.0);
        assertTrue(pay.getBooleanExtra("_show_vipps", false));

        // The payment screen answers as it does after a successful charge; the page is told.
        shadowOf(promo).receiveResult(pay, Activity.RESULT_OK,
                new Intent().putExtra(MakePaymentActivity.RESULT_PAYMENT_SUCCESS, true));
        idle();
        assertEquals("window.greatSuccess()", shadowPage.getLastEvaluatedJavascript());

        // The page then navigates to the app's close address.
        boolean handled = shadowPage.getWebViewClient().shouldOverrideUrlLoading(page,
                backend().baseUrl() + "native/pop?notification_type=success");
        assertTrue(handled);
        idle();
        assertTrue(promo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(promo).getResultCode());
        JSONObject notification = new JSONObject(
                shadowOf(promo).getResultIntent().getStringExtra(PromoPackageActivity.RESULT_NOTIFICATION));
        assertEquals("success", notification.getString("type"));
        assertEquals(promo.getString(R.string.payment_successful), notification.getString("title"));

        returnResult(promo, published);
        assertTrue("the success shown on the published screen",
                BackendUser.shows(published.getWindow().getDecorView(), promo.getString(R.string.payment_successful)));
    }

    @Test
    public void pageClosesWithATitleHoldingAPercentSign() throws Exception {
        BackendUser me = BackendUser.signedUp();
        String file = me.upload(BackendUser.png(), "image/png");
        Advert advert = new Gson().fromJson(me.postAdvert("{\"title\":\"Oak chair\",\"price\":30000,"
                + "\"category\":\"furniture\",\"currency\":\"NOK\",\"media\":[{\"image\":\"" + file + "\"},{\"image\":\"" + file + "\"}]}"), Advert.class);
        Activity published = open(new Intent(me.home, AdvertPublishedActivity.class)
                .putExtra(AdvertPublishedActivity.EXTRA_ADVERT, advert));
        published.findViewById(R.id.btn_promote).performClick();
        Activity promo = open(nextStarted());
        WebView page = promo.findViewById(R.id.promo_package_web_view);

        // No payment was made; the page closes with its own title, encoded in the address as usual.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                backend().baseUrl() + "native/pop?notification_type=success&notification_title=Save+50%25+today"));
        idle();
        assertTrue(promo.isFinishing());
        JSONObject notification = new JSONObject(
                shadowOf(promo).getResultIntent().getStringExtra(PromoPackageActivity.RESULT_NOTIFICATION));
        assertEquals("Save 50% today", notification.getString("title"));
    }
}

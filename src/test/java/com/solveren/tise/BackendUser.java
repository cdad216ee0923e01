package com.solveren.tise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.payment.view.MakePaymentActivity;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * A user of the marketplace talking to the backend stand-in over its HTTP API with a session of its
 * own, as another phone would: the other party of a test, or the app's own signed-in user seen from
 * the backend. Also the small waits and taps on the app's screens that the tests share.
 */
public final class BackendUser {

    public final String username;
    public final String email;
    public final String password;
    public String id;
    /** The home screen, for the user that signed up through the app's own screens ({@link #signedUp()}). */
    public HomeActivity home;
    private String session;

    private BackendUser(String username, String password) {
        this.username = username;
        this.email = username + "@example.com";
        this.password = password;
    }

    /** A new user, signed up with the backend by phone number and SMS code. */
    public static BackendUser signUp(String prefix) {
        String phone = SignInTest.newPhoneNumber();
        BackendUser user = new BackendUser(prefix + phone, "Secret-" + phone);
        String codeId = user.call("POST", "api/auth/sms/request", "{\"phoneCountryCode\":\"+47\",\"phoneNumber\":\"" + phone + "\"}")
                .getAsJsonObject().get("SMSCodeID").getAsString();
        String verify = "\"SMSCodeID\":\"" + codeId + "\",\"SMSCodeSecret\":\"" + TiseApp.backend().lastSmsCode("+47" + phone) + "\"";
        user.call("POST", "api/auth/verify/sms", "{" + verify + "}");
        return user.signIn("api/auth/sms/user", "{" + verify + ",\"username\":\"" + user.username + "\",\"email\":\""
                + user.email + "\",\"password\":\"" + user.password + "\"}");
    }

    /** A session of its own for an existing user (one a test signed in through the app, say), by login and password. */
    public static BackendUser logIn(String login, String password) {
        return new BackendUser(login, password).signIn("api/auth/password/login",
                "{\"login\":\"" + login + "\",\"password\":\"" + password + "\"}");
    }

    /**
     * Starts the app and signs a new user up through its own screens (SignInTest.signUp, to the home
     * feed); returns that user, with {@link #home} the home screen.
     */
    public static BackendUser signedUp() throws Exception {
        HomeActivity home = SignInTest.signUp();
        BackendUser me = logIn(SignInTest.username, SignInTest.password);
        me.home = home;
        return me;
    }

    private BackendUser signIn(String path, String json) {
        call("POST", path, json);
        id = get("api/user").getAsJsonObject("result").get("id").getAsString();
        return this;
    }

    /** Uploads a photo and posts a lightly used advert for sale (price in øre; brand and colour may be null); returns its short id. */
    public String postAdvert(String title, int price, String category, String brand, String color) {
        return postAdvert(title, price, category, brand, color, "lightly_used");
    }

    /** The same, in this condition (new, lightly_used, used or well_used, as the create screen offers). */
    public String postAdvert(String title, int price, String category, String brand, String color, String condition) {
        String file = upload(png(), "image/png");
        return postAdvert("{\"title\":\"" + title + "\",\"price\":" + price + ",\"category\":\"" + category + "\""
                + (brand == null ? "" : ",\"brand\":\"" + brand + "\"") + (color == null ? "" : ",\"colors\":[\"" + color + "\"]")
                + ",\"caption\":\"" + title + " in good shape\",\"condition\":\"" + condition + "\",\"currency\":\"NOK\""
                + ",\"media\":[{\"image\":\"" + file + "\"}],\"deliveryOptions\":{\"meet\":{}}}").get("a").getAsString();
    }

    /** Posts an advert with these fields (JSON, media by uploaded file id); returns the stored advert. */
    public JsonObject postAdvert(String json) {
        return call("POST", "api/adverts", json).getAsJsonObject().getAsJsonObject("advert");
    }

    /** Uploads a file of this content type; returns its id. */
    public String upload(byte[] data, String contentType) {
        return send("POST", "api/files", data, contentType).getAsJsonObject().getAsJsonObject("file").get("id").getAsString();
    }

    /** Deletes one of this user's adverts. */
    public void deleteAdvert(String shortId) {
        call("DELETE", "api/adverts/a/" + shortId, null);
    }

    /** Adds a postal address to this user's account; the first one is the primary shipping address. */
    public void addAddress(String name, String postalCode, String city) {
        call("POST", "api/user/addresses", "{\"name\":\"" + name + "\",\"postalCode\":\"" + postalCode
                + "\",\"city\":\"" + city + "\",\"countryCode\":\"NO\",\"location\":{\"lat\":59.91,\"long\":10.75},"
                + "\"distributionInnovationAddress\":{\"deliveryPointId\":\"" + postalCode + "-1\"}}");
    }

    /** Starts a direct chat thread with another user and writes in it; returns the thread's id. */
    public String writeTo(String userId, String text) {
        String thread = call("POST", "chat/threads/", "{\"type\":\"direct\",\"participants\":[\"" + userId + "\"]}")
                .getAsJsonObject().get("id").getAsString();
        call("POST", "chat/messages/", "{\"thread\":\"" + thread + "\",\"text\":\"" + text + "\"}");
        return thread;
    }

    /** Gives this user a saved card (Visa 4242), and has the payment stand-in accept payments. */
    public void addSavedCard() {
        TiseApp.backend().addPaymentCard(id, "Visa", "4242");
        TiseApp.backend().setPaymentsAccepted(true);
    }

    /** The backend's answer to a GET, as this user. */
    public JsonObject get(String path) {
        return call("GET", path, null).getAsJsonObject();
    }

    /** Sends a request with a JSON body (or none) as this user; returns the answer's JSON (null when it has none). */
    public JsonElement call(String method, String path, String json) {
        return send(method, path, json == null ? null : json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private JsonElement send(String method, String path, byte[] body, String contentType) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TiseApp.backend().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (session != null) c.setRequestProperty("Cookie", "session=" + session);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = c.getResponseCode();
            String cookie = c.getHeaderField("Set-Cookie");
            if (cookie != null && cookie.startsWith("session=")) session = cookie.substring(8, cookie.indexOf(';'));
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            String answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(method + " " + path + ": " + status + " " + answer, status < 400);
            return answer.isEmpty() ? null : JsonParser.parseString(answer);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG of one colour, as a phone's camera roll would hold a photo. */
    public static byte[] png() {
        return Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGO4YKgLRwzEcQD1MxLhUui8bQAAAABJRU5ErkJggg==");
    }

    /** Runs the main looper until the condition holds, for up to about fifteen seconds. */
    public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Taps the activity's view with this id, and lets the app's work run. */
    public static void click(Activity activity, int id) throws InterruptedException {
        View v = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
        TiseApp.idle();
    }

    /** Taps the create screen's first media thumbnail; returns the media picker it opens. */
    public static Activity openMediaPicker(Activity create) throws Exception {
        ((RecyclerView) create.findViewById(R.id.media_thumbs_list)).getChildAt(0).findViewById(R.id.media_thumbnail).performClick();
        TiseApp.idle();
        Intent picker = TiseApp.nextStarted();
        assertEquals(CreateEditMediaPickerActivity.class.getName(), picker.getComponent().getClassName());
        return TiseApp.open(picker);
    }

    /** Whether the view shows at least in part inside the window, where a user on that screen sees it. */
    public static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Whether the view or one of its descendants is a text view on screen showing the text. */
    public static boolean shows(View v, String text) {
        return find(v, TextView.class, t -> t.getText().toString().contains(text) && t.isShown()) != null;
    }

    /** The first view of the type in the view tree (the view itself first) that matches, or null. */
    public static <T extends View> T find(View v, Class<T> type, Predicate<T> match) {
        if (type.isInstance(v) && match.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text view showing the text, within the view. */
    public static TextView buttonText(View v, String text) {
        return find(v, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** The web view in the view tree, or null. */
    public static WebView webView(View v) {
        return find(v, WebView.class, w -> true);
    }

    /** Pays with the saved card on the payment screen the app opened next, and hands the result back to the asking screen. */
    public static void payWithSavedCard(Activity asker) throws Exception {
        Activity payment = TiseApp.follow();
        assertEquals(MakePaymentActivity.class, payment.getClass());
        waitFor(() -> payment.findViewById(R.id.btn_pay) != null && payment.findViewById(R.id.btn_pay).isEnabled(), "the saved card offered");
        click(payment, R.id.btn_pay);
        waitFor(payment::isFinishing, "the payment done");
        TiseApp.returnResult(payment, asker);
    }
}

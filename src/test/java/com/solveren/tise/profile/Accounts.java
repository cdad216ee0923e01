package com.solveren.tise.profile;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * For the profile, membership, gift card and cash store tests: the user signed up through the app,
 * other users, who sign up through the backend stand-in's own HTTP endpoints as the app would for
 * them, reads of what the backend stored, and small waits and taps on the app's screens.
 */
public final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The home screen that the last sign-up through the app ended on. */
    public static HomeActivity home;

    public final String username;
    public final String id;
    private final String session;

    private Accounts(String username, String session) throws Exception {
        this.username = username;
        this.session = session;
        this.id = get("api/user").getAsJsonObject("result").get("id").getAsString();
    }

    /** Signs up another user with a phone number and SMS code. */
    public static Accounts signUp(String name) throws Exception {
        String phone = String.format("8%07d", NEXT.incrementAndGet());
        String username = name + phone;
        String id = call("POST", "api/auth/sms/request", null,
                "{\"phoneCountryCode\":\"+47\",\"phoneNumber\":\"" + phone + "\"}").get("SMSCodeID").getAsString();
        String verify = "{\"SMSCodeID\":\"" + id + "\",\"SMSCodeSecret\":\"" + TiseApp.backend().lastSmsCode("+47" + phone) + "\"";
        call("POST", "api/auth/verify/sms", null, verify + "}");
        return new Accounts(username, session("api/auth/sms/user",
                verify + ",\"username\":\"" + username + "\",\"password\":\"secret-" + phone + "\"}"));
    }

    /**
     * A new user who signed up through the app's own screens from its start (SignInTest.signUp, which
     * ends on the home feed), with a session of its own for reading what the backend stored.
     */
    public static Accounts signedUp() throws Exception {
        home = SignInTest.signUp();
        return new Accounts(SignInTest.username, session("api/auth/password/login",
                "{\"login\":\"" + SignInTest.username + "\",\"password\":\"" + SignInTest.password + "\"}"));
    }

    /** The session cookie that a sign-up or sign-in call answers with. */
    private static String session(String path, String json) throws Exception {
        Request r = new Request.Builder().url(TiseApp.backend().baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(r).execute()) {
            if (response.code() >= 300) throw new AssertionError("POST " + path + ": " + response.code());
            return response.header("Set-Cookie").split(";")[0];
        }
    }

    /** The backend's answer to a GET, as this user. */
    public JsonObject get(String path) throws Exception {
        return get(path, session);
    }

    /** The backend's answer to a GET without a session. */
    public static JsonObject get(String path, String cookie) throws Exception {
        Request.Builder b = new Request.Builder().url(TiseApp.backend().baseUrl() + path);
        if (cookie != null) b.header("Cookie", cookie);
        return parse(b.build(), path);
    }

    private static JsonObject call(String method, String path, String cookie, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(TiseApp.backend().baseUrl() + path)
                .method(method, RequestBody.create(json, MediaType.get("application/json")));
        if (cookie != null) b.header("Cookie", cookie);
        return parse(b.build(), path);
    }

    private static JsonObject parse(Request request, String path) throws Exception {
        try (Response r = HTTP.newCall(request).execute()) {
            String text = r.body().string();
            if (r.code() >= 300) throw new AssertionError(request.method() + " " + path + ": " + r.code() + " " + text);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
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

    /** Whether the view or one of its descendants is a text view showing the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v.isShown();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        View v = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
        TiseApp.idle();
    }
}

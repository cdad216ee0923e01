package com.solveren.tise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A user talking to the backend stand-in over its HTTP API with a session of its own, as another
 * phone would: the other party of a test, or the app's own signed-in user seen from the backend.
 */
public final class Peer {

    private static final AtomicInteger COUNT = new AtomicInteger();

    public final String id;
    public final String username;
    private String session;
    /** The app's launcher (home) activity, for the user the app is signed in as. */
    public Activity home;
    static final String PASSWORD = "Secret-123";

    private Peer(String prefix) {
        String n = String.valueOf(System.nanoTime() % 100000) + COUNT.incrementAndGet();
        String phone = "4" + String.format("%07d", Long.parseLong(n) % 10000000);
        JsonObject sms = call("POST", "/api/auth/sms/request", "{\"phoneCountryCode\":\"+47\",\"phoneNumber\":\"" + phone + "\"}")
                .getAsJsonObject();
        String codeId = sms.get("SMSCodeID").getAsString();
        String code = TiseApp.backend().lastSmsCode("+47" + phone);
        String verify = "{\"SMSCodeID\":\"" + codeId + "\",\"SMSCodeSecret\":\"" + code + "\"}";
        call("POST", "/api/auth/verify/sms", verify);
        username = prefix + n;
        call("POST", "/api/auth/sms/user", verify.replace("}", ",\"username\":\"" + username + "\",\"email\":\"" + username + "@example.com\",\"password\":\"" + PASSWORD + "\"}"));
        id = call("GET", "/api/user", null).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
    }

    /** A new user, signed up with the backend. */
    public static Peer signUp(String prefix) {
        return new Peer(prefix);
    }

    /** The same user over the backend's HTTP API, signed in with a session of its own. */
    private Peer(String username, String password) {
        this.username = username;
        call("POST", "/api/auth/password/login", "{\"login\":\"" + username + "\",\"password\":\"" + password + "\"}");
        id = call("GET", "/api/user", null).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
    }

    /**
     * Starts the app and signs a new user up through its own screens (SignInTest, to the home
     * feed); returns that user, with {@link #home} the launcher (home) activity.
     */
    public static Peer signIn() throws Exception {
        Activity home = SignInTest.signUp();
        Peer me = new Peer(SignInTest.username, SignInTest.password);
        assertEquals("the app's signed-in user", me.id, appUserId());
        me.home = home;
        return me;
    }

    /** The id of the user the app is signed in as. */
    public static String appUserId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.solveren.tise.USER", Context.MODE_PRIVATE)
                .getString("userID", null);
    }

    /** Uploads a photo and posts an advert for sale; returns its short id. */
    public String postAdvert(String title, int price) {
        String file = call("POST", "/api/files", Base64.getDecoder().decode(PNG), "image/png")
                .getAsJsonObject().getAsJsonObject("file").get("id").getAsString();
        return call("POST", "/api/adverts", "{\"title\":\"" + title + "\",\"price\":" + price + ",\"category\":\"tops\","
                + "\"currency\":\"NOK\",\"condition\":\"good\",\"media\":[{\"image\":\"" + file + "\"}],\"deliveryOptions\":{\"meet\":{}}}")
                .getAsJsonObject().getAsJsonObject("advert").get("a").getAsString();
    }

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Sends a request with a JSON body as this user; returns the answer's JSON (null when it has none). */
    public JsonElement call(String method, String path, String json) {
        return call(method, path, json == null ? null : json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public JsonElement call(String method, String path, byte[] body, String contentType) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TiseApp.backend().baseUrl() + path.substring(1)).openConnection();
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
            String answer = read(status < 400 ? c.getInputStream() : c.getErrorStream());
            assertTrue(method + " " + path + ": " + status + " " + answer, status < 400);
            return answer.isEmpty() ? null : JsonParser.parseString(answer);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}

package com.solveren.tise.udl;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.widgets.TiseInputLayout;

import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

/**
 * Another user of the marketplace, who signs up and posts adverts over the backend stand-in's
 * HTTP API, so that the signed-in user of a test has someone else's data to act on.
 */
public final class OtherUser {
    public final String username;
    public final String id;
    final String phone;
    final String session;

    private OtherUser(String username, String id, String phone, String session) {
        this.username = username;
        this.id = id;
        this.phone = phone;
        this.session = session;
    }

    /** Signs up a new user by phone number and SMS code. */
    public static OtherUser signUp(String usernamePrefix) throws IOException {
        String phone = String.valueOf(40000000 + ThreadLocalRandom.current().nextInt(9999999));
        String username = usernamePrefix + phone;
        JsonObject code = json(call("POST", "api/auth/sms/request", null,
                "{\"phoneCountryCode\":\"+47\",\"phoneNumber\":\"" + phone + "\"}"));
        String codeId = code.get("SMSCodeID").getAsString();
        String secret = TiseApp.backend().lastSmsCode("+47" + phone);
        String check = "\"SMSCodeID\":\"" + codeId + "\",\"SMSCodeSecret\":\"" + secret + "\"";
        call("POST", "api/auth/verify/sms", null, "{" + check + "}");
        HttpURLConnection c = open("POST", "api/auth/sms/user", null);
        send(c, "{" + check + ",\"username\":\"" + username + "\",\"password\":\"secret-" + phone + "\"}");
        read(c);
        String cookie = c.getHeaderField("Set-Cookie");
        String session = cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';'));
        call("PUT", "api/consents/terms_of_use", session, "{\"approved\":true}");
        call("PUT", "api/terms/approval", session, "{}");
        String id = json(call("GET", "api/user", session, null)).getAsJsonObject("result").get("id").getAsString();
        return new OtherUser(username, id, phone, session);
    }

    /** A second session of an existing user (the one a test signed in through the app), by password. */
    public static OtherUser logIn(String login, String password) throws IOException {
        HttpURLConnection c = open("POST", "api/auth/password/login", null);
        send(c, "{\"login\":\"" + login + "\",\"password\":\"" + password + "\"}");
        read(c);
        String cookie = c.getHeaderField("Set-Cookie");
        String session = cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';'));
        String id = json(call("GET", "api/user", session, null)).getAsJsonObject("result").get("id").getAsString();
        return new OtherUser(login, id, null, session);
    }

    /**
     * Signs this user in through the app's own sign-in screen from its start; returns the launcher
     * activity, which then runs the rest of the launch flow.
     */
    public Activity signInThroughApp() throws Exception {
        Activity launcher = TiseApp.launch();
        Activity auth = TiseApp.follow();
        click(auth, R.id.btn_continue_with_phone_or_email);
        click(auth, R.id.btn_sign_in);
        ((TiseInputLayout) auth.findViewById(R.id.phone_or_email)).setText(phone);
        ((TiseInputLayout) auth.findViewById(R.id.password)).setText("secret-" + phone);
        waitFor(() -> auth.findViewById(R.id.btn_continue).isEnabled(), "sign-in details accepted");
        click(auth, R.id.btn_continue);
        waitFor(auth::isFinishing, "signed in");
        TiseApp.returnResult(auth, launcher);
        return launcher;
    }

    /** Adds a postal address to this user's account; the first one is the primary shipping address. */
    public void addAddress(String name, String postalCode, String city) throws IOException {
        call("POST", "api/user/addresses", session, "{\"name\":\"" + name + "\",\"postalCode\":\"" + postalCode
                + "\",\"city\":\"" + city + "\",\"countryCode\":\"NO\",\"location\":{\"lat\":59.91,\"long\":10.75},"
                + "\"distributionInnovationAddress\":{\"deliveryPointId\":\"" + postalCode + "-1\"}}");
    }

    /** Deletes one of this user's adverts. */
    public void deleteAdvert(String shortId) throws IOException {
        call("DELETE", "api/adverts/a/" + shortId, session, null);
    }

    /** The backend's answer to a GET, as this user. */
    public JsonObject get(String path) throws IOException {
        return json(call("GET", path, session, null));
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

    private static void click(Activity activity, int id) throws InterruptedException {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        TiseApp.idle();
    }

    /** Posts an advert with one photo; returns its short id. */
    public String postAdvert(String title, String category, int price) throws IOException {
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"purpose\"\r\n\r\nadvertImage\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        body.writeBytes(png());
        body.writeBytes(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.ISO_8859_1));
        HttpURLConnection up = open("POST", "api/files", session);
        up.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        up.setDoOutput(true);
        try (OutputStream out = up.getOutputStream()) {
            out.write(body.toByteArray());
        }
        String fileId = json(read(up)).getAsJsonObject("file").get("id").getAsString();
        JsonObject advert = json(call("POST", "api/adverts", session, "{\"title\":\"" + title + "\",\"price\":" + price
                + ",\"category\":\"" + category + "\",\"condition\":\"used\",\"media\":[{\"image\":\"" + fileId + "\"}]}"));
        return advert.getAsJsonObject("advert").get("a").getAsString();
    }

    /** A small PNG of one colour, as a phone's camera roll would hold a photo. */
    public static byte[] png() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGO4YKgLRwzEcQD1MxLhUui8bQAAAABJRU5ErkJggg==");
    }

    private static String call(String method, String path, String session, String jsonBody) throws IOException {
        HttpURLConnection c = open(method, path, session);
        if (jsonBody != null) send(c, jsonBody);
        return read(c);
    }

    private static HttpURLConnection open(String method, String path, String session) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TiseApp.backend().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) c.setRequestProperty("Cookie", "session=" + session);
        return c;
    }

    private static void send(HttpURLConnection c, String jsonBody) throws IOException {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(HttpURLConnection c) throws IOException {
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (status >= 400) throw new IOException(c.getRequestMethod() + " " + c.getURL() + " -> " + status + " " + text);
        return text;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}

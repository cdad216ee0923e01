package com.solveren.tise.onboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 5: a new user picks a preferred brand during onboarding, and the backend keeps it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardTest extends TiseApp {

    @Test
    public void brandPickedInOnboardingIsStored() throws Exception {
        SignInTest.signUp(true);
        assertNotNull(SignInTest.pickedBrandId);

        JsonObject me = signedInProfile(SignInTest.username, SignInTest.password);
        String brands = me.getAsJsonObject("settings").getAsJsonObject("preferences").get("brands").toString();
        assertTrue(brands, brands.contains(SignInTest.pickedBrandId) && brands.contains("highlighted"));
    }

    /** The user's own profile as the backend holds it, read in a session of its own. */
    static JsonObject signedInProfile(String login, String password) throws Exception {
        HttpURLConnection signIn = (HttpURLConnection) new URL(backend().baseUrl() + "api/auth/password/login").openConnection();
        signIn.setRequestMethod("POST");
        signIn.setDoOutput(true);
        signIn.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("login", login);
        body.addProperty("password", password);
        try (OutputStream out = signIn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(signIn.getResponseCode() < 300);
        String session = signIn.getHeaderField("Set-Cookie").split(";")[0];

        HttpURLConnection get = (HttpURLConnection) new URL(backend().baseUrl() + "api/user").openConnection();
        get.setRequestProperty("Cookie", session);
        try (InputStream in = get.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("result");
        }
    }
}

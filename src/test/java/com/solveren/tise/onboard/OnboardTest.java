/*
 * Signs a user up through the app with the onboarding brand step, then logs in again over the API
 * and checks the stored brand preferences.
 */
package com.solveren.tise.onboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a new user picks a preferred brand during onboarding, and the backend keeps it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardTest extends TiseApp {

    @Test
    public void brandPickedInOnboardingIsStored() throws Exception {
        SignInTest.signUp(true);
        assertNotNull(SignInTest.pickedBrandId);

        JsonObject me = BackendUser.logIn(SignInTest.username, SignInTest.password).get("api/user").getAsJsonObject("result");
        String brands = me.getAsJsonObject("settings").getAsJsonObject("preferences").get("brands").toString();
        // The brands JSON is checked as text: it must contain the picked id and "highlighted", so
        // order and nesting are not tested.
        assertTrue(brands, brands.contains(SignInTest.pickedBrandId) && brands.contains("highlighted"));
    }
}

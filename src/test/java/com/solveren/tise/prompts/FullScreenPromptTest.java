/*
 * Prompts are seeded straight on the test backend as JSON with a per-user id, and the backend's
 * prompt lists are read back to see what the app dismissed. One test follows the sign-in launch
 * flow through each started intent, answering the location screen and stopping at the full-screen
 * prompt, which it then dismisses. Another opens a prompt whose only action is not preferred and
 * checks the primary button's text. The last dismisses two prompts one after another through a
 * helper and gives both results to the home screen's prompt flow back to back.
 */
package com.solveren.tise.prompts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.LocationPromptActivity;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.prompts.view.FullScreenPromptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 27: after a user signs in, the launch flow asks for their location, then shows the
 * full-screen prompt waiting for them; the user dismisses it, and the backend does not offer it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPromptTest extends TiseApp {

    @Test
    public void launchAsksForLocationAndShowsAPromptThatTheUserDismisses() throws Exception {
        BackendUser me = BackendUser.signUp("prompted");
        me.call("PUT", "api/consents/terms_of_use", "{\"approved\":true}");
        me.call("PUT", "api/terms/approval", "{}");
        // The prompt id includes the user's id, so each run's prompt is distinct.
        String id = "welcome-" + me.id;
        backend().addPrompt("{\"id\":\"" + id + "\",\"userId\":\"" + me.id + "\",\"canDismiss\":true,"
                + "\"placement\":\"fullscreen\",\"pages\":[{\"heading\":\"Sell faster\",\"text\":\"Add three photos\","
                + "\"image\":null,\"video\":null}],\"actions\":[{\"preferred\":true,\"method\":\"GET\",\"text\":\"Show me\","
                + "\"url\":\"/api/prompts\",\"deeplink\":null}]}");

        // The launch flow after signing in: the location prompt, then the waiting full-screen prompt.
        Activity launcher = SignInTest.signInOnly(me.email, me.password);
        Activity prompt = null;
        // Walks at most six started screens and stops when no more are started; screens other than
        // the two handled here are opened and passed over.
        for (int i = 0; i < 6 && prompt == null; i++) {
            Intent next = nextStarted();
            if (next == null) break;
            Activity a = open(next);
            if (a instanceof LocationPromptActivity) {
                // The location screen gets the launcher as its caller, as if started for a result,
                // and its result is then handed back to the launcher so the flow can go on.
                shadowOf(a).setCallingActivity(launcher.getComponentName());
                SignInTest.pickLocation(a);
                returnResult(a, launcher);
            } else if (a instanceof FullScreenPromptActivity) {
                prompt = a;
            }
        }
        JsonObject location = me.get("api/user").getAsJsonObject("result").getAsJsonObject("location");
        // The latitude is a double, so it is compared within 1e-4.
        assertEquals(59.9111, location.get("lat").getAsDouble(), 1e-4);
        assertTrue("the prompt shown", prompt != null);
        assertTrue(BackendUser.shows(prompt.getWindow().getDecorView(), "Sell faster"));

        prompt.findViewById(R.id.btn_dismiss).performClick();
        idle();
        assertTrue(prompt.isFinishing());
        returnResult(prompt, launcher);
        // Waits until the fullscreen list is empty, then also checks the unfiltered list, so the
        // prompt is gone for every placement.
        BackendUser.waitFor(() -> me.get("api/prompts?placement=fullscreen").getAsJsonArray("results").isEmpty(), "the prompt dismissed");
        assertEquals(0, me.get("api/prompts").getAsJsonArray("results").size());
    }

    @Test
    public void promptWithOnlyASkipActionShowsNoNullOnItsPrimaryButton() throws Exception {
        BackendUser me = BackendUser.signedUp();
        // The only action is not preferred, so the primary button has no preferred action's text
        // to show; its text must still not read "null".
        backend().addPrompt("{\"id\":\"skip-" + me.id + "\",\"userId\":\"" + me.id + "\",\"canDismiss\":true,"
                + "\"placement\":\"fullscreen\",\"pages\":[{\"heading\":\"Sell faster\",\"text\":\"Add three photos\","
                + "\"image\":null,\"video\":null}],\"actions\":[{\"preferred\":false,\"method\":\"GET\",\"text\":\"Not now\","
                + "\"url\":\"/api/prompts\",\"deeplink\":null}]}");

        Activity prompt = open(new Intent(me.home, FullScreenPromptActivity.class));
        BackendUser.waitFor(() -> BackendUser.shows(prompt.getWindow().getDecorView(), "Sell faster"), "the prompt shown");
        assertTrue(BackendUser.shows(prompt.getWindow().getDecorView(), "Not now"));
        assertNotEquals("null", ((TextView) prompt.findViewById(R.id.btn_primary)).getText().toString());
    }

    @Test
    public void twoPromptsWhoseResultsReachTheHomeScreenTogetherAreBothDismissed() throws Exception {
        BackendUser me = BackendUser.signedUp();
        // Each call seeds, shows and dismisses its own prompt and returns the screen's result;
        // neither result has reached the home screen yet.
        Intent first = dismiss(me, "first-" + me.id);
        Intent second = dismiss(me, "second-" + me.id);

        // The home screen gets both results at once, as when it comes back to the front after both
        // prompt screens have closed.
        me.home.getFullScreenPromptFlow().onFullScreenPromptActivityResulted(first);
        // The second result follows the first with no idle() between them, and both prompts must
        // still end up dismissed.
        me.home.getFullScreenPromptFlow().onFullScreenPromptActivityResulted(second);
        BackendUser.waitFor(() -> me.get("api/prompts?placement=fullscreen").getAsJsonArray("results").isEmpty(), "both prompts dismissed");
    }

    /** Shows the user a new full-screen prompt, as the launcher hands it over, taps its dismiss, and returns the screen's result. */
    private static Intent dismiss(BackendUser me, String id) throws Exception {
        // The id comes from the caller, so the two prompts seeded by one test differ.
        String json = "{\"id\":\"" + id + "\",\"userId\":\"" + me.id + "\",\"canDismiss\":true,"
                + "\"placement\":\"fullscreen\",\"pages\":[{\"heading\":\"Sell faster\",\"text\":\"Add three photos\","
                + "\"image\":null,\"video\":null}],\"actions\":[{\"preferred\":true,\"method\":\"GET\",\"text\":\"Show me\","
                + "\"url\":\"/api/prompts\",\"deeplink\":null}]}";
        backend().addPrompt(json);
        // The prompt JSON goes into the extra as a one-element array.
        Activity prompt = open(new Intent(me.home, FullScreenPromptActivity.class)
                .putExtra(FullScreenPromptActivity.EXTRA_PROMPTS_JSON, "[" + json + "]"));
        prompt.findViewById(R.id.btn_dismiss).performClick();
        idle();
        assertTrue(prompt.isFinishing());
        // The result read here is the one the screen set when its dismiss button was tapped.
        return shadowOf(prompt).getResultIntent();
    }
}

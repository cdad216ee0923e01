package com.solveren.tise.tnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.tnc.view.TnCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 4: the launch flow shows a new user the terms (SignInTest.acceptTerms turns on the consents
 * and approves), and the backend then holds them as approved.
 */
@RunWith(RobolectricTestRunner.class)
public class TnCTest extends TiseApp {

    @Test
    public void termsAcceptedAtLaunchAreStored() throws Exception {
        assertFalse(BackendUser.signedUp().call("GET", "api/terms/requires-approval", null).getAsBoolean());
    }

    @Test
    public void termsAreListedOnceWhenTheScreenIsRecreated() throws Exception {
        BackendUser me = BackendUser.signedUp();
        // The terms, as the settings screen opens them.
        ActivityController<TnCActivity> tnc =
                Robolectric.buildActivity(TnCActivity.class, new Intent(me.home, TnCActivity.class)).setup();
        BackendUser.waitFor(() -> consents(tnc) > 0, "consents shown");
        int shown = consents(tnc);
        assertEquals(2, links(tnc));

        // A configuration change recreates the screen, which keeps its view model.
        tnc.recreate();
        idle();
        assertEquals(shown, consents(tnc));
        assertEquals(2, links(tnc));
    }

    private static int consents(ActivityController<TnCActivity> tnc) {
        return ((RecyclerView) tnc.get().findViewById(R.id.tnc_consents)).getAdapter().getItemCount();
    }

    private static int links(ActivityController<TnCActivity> tnc) {
        return ((ViewGroup) tnc.get().findViewById(R.id.tnc_urls)).getChildCount();
    }
}

/*
 * A freshly signed-up user opens the identity verification flow and presses the tertiary and then
 * the primary button to reach the manual success fragment. The test checks that its description
 * names the email domain it expects and that back keeps the fragment in place.
 */
package com.solveren.tise.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.verification.manual.view.IdentityVerificationManualSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: a signed-in user asks for manual identity verification and is told where the instructions went. */
@RunWith(RobolectricTestRunner.class)
public class VerifyIdentityTest extends TiseApp {

    @Test
    public void manualVerificationSendsInstructionsToTheUsersEmail() throws Exception {
        Activity home = SignInTest.signUp();
        FragmentActivity flow = (FragmentActivity) open(new Intent(home, IdentityVerificationActivity.class));

        flow.findViewById(R.id.btn_tertiary).performClick();
        idle();
        flow.findViewById(R.id.btn_primary).performClick();
        idle();

        // Reads whichever fragment the flow currently shows in its container.
        Fragment shown = flow.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(IdentityVerificationManualSuccessFragment.class, shown.getClass());
        String desc = ((TextView) shown.requireView().findViewById(R.id.tv_desc)).getText().toString();
        // Passing the description as the message shows the actual text if the check fails.
        assertTrue(desc, desc.contains("@example.com"));

        // Back on the success screen stays on it.
        flow.getOnBackPressedDispatcher().onBackPressed();
        // Lets the back handling run before the container is checked again.
        idle();
        assertEquals(IdentityVerificationManualSuccessFragment.class,
                flow.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

}

package com.solveren.tise.tnc;

import static org.junit.Assert.assertFalse;

import com.solveren.tise.BackendUser;
import com.solveren.tise.TiseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

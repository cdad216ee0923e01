/*
 * Declares the one hook that supplies VerifyPhoneFragment with its injected dependencies.
 */
package com.solveren.tise.auth.view.fragments;

public interface VerifyPhoneFragment_GeneratedInjector {
  void injectVerifyPhoneFragment(VerifyPhoneFragment verifyPhoneFragment);
}

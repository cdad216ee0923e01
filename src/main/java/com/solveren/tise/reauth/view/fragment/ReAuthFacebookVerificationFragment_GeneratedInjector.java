/*
 * Declares the single method that injects dependencies into a ReAuthFacebookVerificationFragment.
 */
package com.solveren.tise.reauth.view.fragment;

public interface ReAuthFacebookVerificationFragment_GeneratedInjector {
  void injectReAuthFacebookVerificationFragment(
      ReAuthFacebookVerificationFragment reAuthFacebookVerificationFragment);
}

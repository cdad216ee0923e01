/*
 * Declares the single method that injects dependencies into a ReAuthPasswordVerificationFragment.
 */
package com.solveren.tise.reauth.view.fragment;

public interface ReAuthPasswordVerificationFragment_GeneratedInjector {
  void injectReAuthPasswordVerificationFragment(
      ReAuthPasswordVerificationFragment reAuthPasswordVerificationFragment);
}

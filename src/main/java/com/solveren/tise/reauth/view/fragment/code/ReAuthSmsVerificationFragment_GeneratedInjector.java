/*
 * Declares the single method that injects dependencies into a ReAuthSmsVerificationFragment.
 */
package com.solveren.tise.reauth.view.fragment.code;

public interface ReAuthSmsVerificationFragment_GeneratedInjector {
  void injectReAuthSmsVerificationFragment(
      ReAuthSmsVerificationFragment reAuthSmsVerificationFragment);
}

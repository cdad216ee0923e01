/*
 * Declares the single method that injects dependencies into a ReAuthEmailVerificationFragment.
 */
package com.solveren.tise.reauth.view.fragment.code;

public interface ReAuthEmailVerificationFragment_GeneratedInjector {
  void injectReAuthEmailVerificationFragment(
      ReAuthEmailVerificationFragment reAuthEmailVerificationFragment);
}

/*
 * Declares the one hook that supplies SignInFragment with its injected dependencies.
 */
package com.solveren.tise.auth.view.fragments;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}

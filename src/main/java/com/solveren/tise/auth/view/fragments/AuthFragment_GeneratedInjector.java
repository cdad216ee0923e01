/*
 * Declares the one hook that supplies AuthFragment with its injected dependencies.
 */
package com.solveren.tise.auth.view.fragments;

public interface AuthFragment_GeneratedInjector {
  void injectAuthFragment(AuthFragment authFragment);
}

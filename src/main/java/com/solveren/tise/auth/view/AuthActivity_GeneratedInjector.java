/*
 * Declares the one hook that supplies AuthActivity with its injected dependencies.
 */
package com.solveren.tise.auth.view;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}

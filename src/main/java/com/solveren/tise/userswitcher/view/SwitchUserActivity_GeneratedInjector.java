/*
 * Declares the method Dagger implements to inject dependencies into a SwitchUserActivity.
 */
package com.solveren.tise.userswitcher.view;

public interface SwitchUserActivity_GeneratedInjector {
  void injectSwitchUserActivity(SwitchUserActivity switchUserActivity);
}

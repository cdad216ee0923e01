/*
 * Declares the one method that injects dependencies into a ReAuthActivity.
 */
package com.solveren.tise.reauth.view;

public interface ReAuthActivity_GeneratedInjector {
  void injectReAuthActivity(ReAuthActivity reAuthActivity);
}

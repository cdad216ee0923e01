/*
 * Declares the one method that injects dependencies into an UpdateUsernameActivity.
 */
package com.solveren.tise.profile.views;

public interface UpdateUsernameActivity_GeneratedInjector {
  void injectUpdateUsernameActivity(UpdateUsernameActivity updateUsernameActivity);
}

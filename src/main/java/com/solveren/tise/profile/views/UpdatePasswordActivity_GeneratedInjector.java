/*
 * Declares the one method that injects dependencies into an UpdatePasswordActivity.
 */
package com.solveren.tise.profile.views;

public interface UpdatePasswordActivity_GeneratedInjector {
  void injectUpdatePasswordActivity(UpdatePasswordActivity updatePasswordActivity);
}

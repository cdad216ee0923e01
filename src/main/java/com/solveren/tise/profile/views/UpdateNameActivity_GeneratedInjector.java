/*
 * Declares the one method that injects dependencies into an UpdateNameActivity.
 */
package com.solveren.tise.profile.views;

public interface UpdateNameActivity_GeneratedInjector {
  void injectUpdateNameActivity(UpdateNameActivity updateNameActivity);
}

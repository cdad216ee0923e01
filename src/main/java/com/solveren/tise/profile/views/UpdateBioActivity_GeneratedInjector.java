/*
 * Declares the one method that injects dependencies into an UpdateBioActivity.
 */
package com.solveren.tise.profile.views;

public interface UpdateBioActivity_GeneratedInjector {
  void injectUpdateBioActivity(UpdateBioActivity updateBioActivity);
}

/*
 * Declares one method that takes the ProfileUDLActivity to be injected.
 */
package com.solveren.tise.activities;

public interface ProfileUDLActivity_GeneratedInjector {
  void injectProfileUDLActivity(ProfileUDLActivity activity);
}

package com.solveren.tise.profile.main.view;

/**
 * Injects Dagger dependencies for a {@link ProfileTabActivity} subclass.
 */
public interface ProfileTabActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity, including instances of its subclasses.
   */
  void injectProfileTabActivity(ProfileTabActivity profileTabActivity);
}

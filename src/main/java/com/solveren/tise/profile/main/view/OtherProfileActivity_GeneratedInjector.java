package com.solveren.tise.profile.main.view;

/**
 * Injects Dagger dependencies for a {@link OtherProfileActivity} subclass.
 */
public interface OtherProfileActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity, including instances of its subclasses.
   */
  void injectOtherProfileActivity(OtherProfileActivity otherProfileActivity);
}

package com.solveren.tise.profile.email.view;

/**
 * Injects Dagger dependencies for a {@link UpdateEmailActivity} subclass.
 */
public interface UpdateEmailActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity, including instances of its subclasses.
   */
  void injectUpdateEmailActivity(UpdateEmailActivity updateEmailActivity);
}

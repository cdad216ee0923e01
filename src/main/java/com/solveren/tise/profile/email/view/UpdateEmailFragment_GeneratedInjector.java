package com.solveren.tise.profile.email.view;

/**
 * Injects Dagger dependencies for a {@link UpdateEmailFragment} subclass.
 */
public interface UpdateEmailFragment_GeneratedInjector {
  /**
   * Fills the injected fields of the given fragment, including instances of its subclasses.
   */
  void injectUpdateEmailFragment(UpdateEmailFragment updateEmailFragment);
}

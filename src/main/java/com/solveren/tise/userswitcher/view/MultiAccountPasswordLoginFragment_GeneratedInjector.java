/*
 * Declares the method Dagger implements to inject dependencies into a
 * MultiAccountPasswordLoginFragment.
 */
package com.solveren.tise.userswitcher.view;

public interface MultiAccountPasswordLoginFragment_GeneratedInjector {
  void injectMultiAccountPasswordLoginFragment(
      MultiAccountPasswordLoginFragment multiAccountPasswordLoginFragment);
}

/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean> for MultiAccountUsersViewModel.
 * create() returns one shared instance that is created lazily in InstanceHolder, and get() boxes
 * provide()'s constant true.
 */
package com.solveren.tise.userswitcher.viewmodel;

import dagger.internal.Factory;

public final class MultiAccountUsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MultiAccountUsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MultiAccountUsersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this once, on first access to InstanceHolder, so every factory reference is
     * the same object.
     */
    private static final MultiAccountUsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultiAccountUsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean> for MultiAccountPasswordLoginViewModel.
 * create() returns one shared, lazily initialised instance from InstanceHolder, and get() boxes
 * the true that provide() yields.
 */
package com.solveren.tise.userswitcher.viewmodel;

import dagger.internal.Factory;

public final class MultiAccountPasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MultiAccountPasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MultiAccountPasswordLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialised once, by the JVM, the first time InstanceHolder is accessed. Every create() call
     * therefore returns this same object.
     */
    private static final MultiAccountPasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultiAccountPasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

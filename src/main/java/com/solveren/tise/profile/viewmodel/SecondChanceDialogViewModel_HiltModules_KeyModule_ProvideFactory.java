/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so the key-set entry can be requested
 * like any other binding. The factory holds no state.
 */
package com.solveren.tise.profile.viewmodel;

import dagger.internal.Factory;

public final class SecondChanceDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SecondChanceDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SecondChanceDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building that instance until create is first called. The JVM's class
   * initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final SecondChanceDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecondChanceDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

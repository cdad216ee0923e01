/*
 * Exposes the key-set entry for AdCreateViewModel as a shared Factory<Boolean> whose get() calls
 * KeyModule.provide().
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class AdCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdCreateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class-initialization holder: the single instance is created the first time create() is used.
   */
  private static final class InstanceHolder {
    private static final AdCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

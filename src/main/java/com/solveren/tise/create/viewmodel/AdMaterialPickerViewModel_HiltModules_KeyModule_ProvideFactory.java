/*
 * Wraps the KeyModule entry for AdMaterialPickerViewModel in a Factory<Boolean>. get() boxes the
 * true that KeyModule.provide() returns.
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class AdMaterialPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdMaterialPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdMaterialPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized once, when create() first loads this holder class, and then shared by every
   * caller.
   */
  private static final class InstanceHolder {
    private static final AdMaterialPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdMaterialPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

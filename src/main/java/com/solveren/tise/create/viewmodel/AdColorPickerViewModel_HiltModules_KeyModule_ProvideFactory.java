/*
 * Wraps KeyModule.provide() for AdColorPickerViewModel in a stateless Factory<Boolean>, boxing the
 * constant true on each get().
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class AdColorPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdColorPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdColorPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created through class initialization on the first create() call; every later call returns this
   * same instance.
   */
  private static final class InstanceHolder {
    private static final AdColorPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdColorPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Delegates the key-set entry for BrandPickerViewModel to KeyModule.provide() through a single
 * shared Factory<Boolean>.
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class BrandPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BrandPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BrandPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: built on the first create() call through class initialization and reused after
   * that.
   */
  private static final class InstanceHolder {
    private static final BrandPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrandPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the key-set entry for AdAttributesPickerViewModel as a Factory<Boolean>, sending each
 * get() to KeyModule.provide(), which always yields true.
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class AdAttributesPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdAttributesPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdAttributesPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, when create() first touches this class, and every caller
   * then shares it.
   */
  private static final class InstanceHolder {
    private static final AdAttributesPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdAttributesPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

package com.solveren.tise.shipping.viewmodel;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide() as a Factory<Boolean> for the key-set binding of
 * ShippingProviderPickerViewModel, so its get() always returns true.
 */
public final class ShippingProviderPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShippingProviderPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShippingProviderPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one stateless instance, which is built the first time create() touches
   * InstanceHolder.
   */
  private static final class InstanceHolder {
    private static final ShippingProviderPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingProviderPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

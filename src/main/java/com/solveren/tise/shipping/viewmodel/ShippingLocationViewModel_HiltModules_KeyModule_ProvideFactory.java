/*
 * Supplies KeyModule's key-set entry as a Factory<Boolean> by delegating to KeyModule.provide(),
 * so it always yields true.
 */
package com.solveren.tise.shipping.viewmodel;

import dagger.internal.Factory;

public final class ShippingLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShippingLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShippingLocationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single stateless instance is created only when InstanceHolder is first loaded, which
   * happens on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ShippingLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShippingLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

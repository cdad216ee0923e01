/*
 * Presents KeyModule's constant true as a Factory<Boolean>. create() returns one shared instance,
 * and get() forwards through provide() to KeyModule.provide().
 */
package com.solveren.tise.address.viewmodel;

import dagger.internal.Factory;

public final class AddressTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressTypeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily, when create() first reads this holder, and class initialization
   * guarantees that happens once.
   */
  private static final class InstanceHolder {
    private static final AddressTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

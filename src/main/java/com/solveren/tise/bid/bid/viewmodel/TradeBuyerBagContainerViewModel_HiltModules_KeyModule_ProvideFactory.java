/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, so Dagger reads the key-set entry through its
 * usual factory interface.
 */
package com.solveren.tise.bid.bid.viewmodel;

import dagger.internal.Factory;

public final class TradeBuyerBagContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one instance from the holder class below; sharing it is harmless because this
   * factory holds no state.
   */
  public static TradeBuyerBagContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TradeBuyerBagContainerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TradeBuyerBagContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradeBuyerBagContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

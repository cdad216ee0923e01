/*
 * Dagger factory that yields the key-set flag from KeyModule. It holds no state, so one shared
 * instance serves every caller.
 */
package com.solveren.tise.payment.viewmodel;

import dagger.internal.Factory;

public final class PayoutsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PayoutsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PayoutsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create() first runs, using JVM lazy class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final PayoutsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayoutsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

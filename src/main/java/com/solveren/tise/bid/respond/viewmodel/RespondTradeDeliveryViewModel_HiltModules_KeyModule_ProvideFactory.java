/*
 * Adapts KeyModule.provide to Dagger's Factory interface, so get() and the static provide() both
 * return its value, true.
 */
package com.solveren.tise.bid.respond.viewmodel;

import dagger.internal.Factory;

public final class RespondTradeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RespondTradeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RespondTradeDeliveryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single instance until create() first runs, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final RespondTradeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RespondTradeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Adapts KeyModule.provide to Dagger's Factory interface, so get() and the static provide() both
 * return true.
 */
package com.solveren.tise.bid.respond.viewmodel;

import dagger.internal.Factory;

public final class RespondTradeFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RespondTradeFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RespondTradeFlowViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the single shared instance until create() is first called, and JVM
   * class initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final RespondTradeFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RespondTradeFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

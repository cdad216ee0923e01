/*
 * Exposes KeyModule.provide(), which always returns true, as a Dagger Factory<Boolean>. create()
 * returns one shared instance. That instance lives in a nested holder class and is built the first
 * time the holder is accessed. get() and the static provide() both delegate to KeyModule.
 */
package com.solveren.tise.review.viewmodel;

import dagger.internal.Factory;

public final class ReviewUserFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReviewUserFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewUserFlowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReviewUserFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewUserFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

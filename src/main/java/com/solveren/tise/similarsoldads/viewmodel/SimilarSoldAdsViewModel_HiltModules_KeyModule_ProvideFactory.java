/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance
 * held in a nested holder class. get() boxes the true that provide() returns.
 */
package com.solveren.tise.similarsoldads.viewmodel;

import dagger.internal.Factory;

public final class SimilarSoldAdsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SimilarSoldAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SimilarSoldAdsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is accessed, which the JVM does once and thread-safely.
     */
    private static final SimilarSoldAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SimilarSoldAdsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>. get boxes the result of provide,
 * which delegates to KeyModule.provide. create returns one shared instance held in InstanceHolder,
 * which the JVM initializes on first access.
 */
package com.solveren.tise.advert.viewmodel;

import dagger.internal.Factory;

public final class AdvertDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdvertDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

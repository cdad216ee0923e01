/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. create() always returns the one shared
 * instance held in InstanceHolder, which the JVM initializes the first time that class is
 * accessed.
 */
package com.solveren.tise.profile.main.viewmodel;

import dagger.internal.Factory;

public final class OwnProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OwnProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OwnProfileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OwnProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OwnProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

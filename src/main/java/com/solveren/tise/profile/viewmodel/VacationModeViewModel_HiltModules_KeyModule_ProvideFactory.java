/*
 * Exposes KeyModule's constant key-set value through Dagger's Factory interface; create hands out
 * one shared instance, and both get and the static provide delegate straight to KeyModule.provide.
 */
package com.solveren.tise.profile.viewmodel;

import dagger.internal.Factory;

public final class VacationModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VacationModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VacationModeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final VacationModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VacationModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

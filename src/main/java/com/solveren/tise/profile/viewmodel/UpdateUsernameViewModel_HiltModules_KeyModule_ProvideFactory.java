/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. A single shared instance is used
 * because the factory holds no state.
 */
package com.solveren.tise.profile.viewmodel;

import dagger.internal.Factory;

public final class UpdateUsernameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateUsernameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, taken from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateUsernameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * This instance is created once, when the holder class first loads.
     */
    private static final UpdateUsernameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateUsernameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean, backed by one shared instance.
 */
package com.solveren.tise.profile.viewmodel;

import dagger.internal.Factory;

public final class UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance every time. It is created lazily by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdatePasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this instance once, when InstanceHolder is first used.
     */
    private static final UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

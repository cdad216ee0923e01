/*
 * Stateless Dagger factory for the UpdateEmailViewModel key-set entry. get() and provide() both
 * return KeyModule's constant true, and create() always returns the same instance.
 */
package com.solveren.tise.profile.email.viewmodel;

import dagger.internal.Factory;

public final class UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateEmailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Builds INSTANCE lazily on first access.
   */
  private static final class InstanceHolder {
    private static final UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule's constant key-set value as a Dagger Factory; create returns one shared
 * instance, and both get and the static provide forward to KeyModule.provide.
 */
package com.solveren.tise.reauth.viewmodel;

import dagger.internal.Factory;

public final class ReAuthPasswordVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReAuthPasswordVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReAuthPasswordVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE on the first call to create, and every later call reuses
   * that same object.
   */
  private static final class InstanceHolder {
    private static final ReAuthPasswordVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReAuthPasswordVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's constant key-set value through Dagger's Factory interface; create always
 * returns the same instance, and get and the static provide both delegate to KeyModule.provide.
 */
package com.solveren.tise.reauth.viewmodel;

import dagger.internal.Factory;

public final class ReAuthFacebookVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReAuthFacebookVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReAuthFacebookVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE only when create first reads it, and every later call to
   * create returns that one object.
   */
  private static final class InstanceHolder {
    private static final ReAuthFacebookVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReAuthFacebookVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

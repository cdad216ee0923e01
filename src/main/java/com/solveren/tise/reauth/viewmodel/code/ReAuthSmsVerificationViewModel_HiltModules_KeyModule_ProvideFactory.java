/*
 * Adapts KeyModule.provide() to a Dagger Factory<Boolean>. get() and the static provide() both
 * forward to it, so the result is always true. create() hands out one shared instance from
 * InstanceHolder, which the JVM initializes on first access.
 */
package com.solveren.tise.reauth.viewmodel.code;

import dagger.internal.Factory;

public final class ReAuthSmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReAuthSmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReAuthSmsVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReAuthSmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReAuthSmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

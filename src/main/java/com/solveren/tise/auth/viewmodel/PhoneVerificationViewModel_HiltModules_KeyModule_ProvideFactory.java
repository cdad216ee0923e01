/*
 * Exposes PhoneVerificationViewModel's KeyModule constant true as a Dagger Factory<Boolean>. get
 * boxes the result of provide. create returns one shared instance that InstanceHolder creates on
 * first access.
 */
package com.solveren.tise.auth.viewmodel;

import dagger.internal.Factory;

public final class PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

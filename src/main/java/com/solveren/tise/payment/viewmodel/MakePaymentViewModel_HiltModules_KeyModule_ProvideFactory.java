/*
 * Exposes MakePaymentViewModel_HiltModules.KeyModule's constant true as a Factory<Boolean>. A
 * single stateless instance is shared by every create call.
 */
package com.solveren.tise.payment.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MakePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive result of provide into a Boolean for the Factory contract.
  @Override
  public Boolean get() {
    return provide();
  }

  public static MakePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MakePaymentViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built lazily on first use of this holder, and JVM class initialization runs that
  // exactly once.
  private static final class InstanceHolder {
    private static final MakePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MakePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

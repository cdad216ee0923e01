/*
 * Exposes KeyModule's constant true as a Factory. It uses one shared instance, because the factory
 * holds no state.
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
public final class BankAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // provide yields a primitive boolean, which is autoboxed here to satisfy Factory<Boolean>.
  @Override
  public Boolean get() {
    return provide();
  }

  public static BankAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BankAccountViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays creating INSTANCE until create first runs. JVM class initialization
  // makes sure that creation happens exactly once, even across threads.
  private static final class InstanceHolder {
    private static final BankAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BankAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule's constant true as a Dagger Factory<Boolean>. create() always returns one shared
 * instance, and get() boxes the result of provide().
 */
package com.solveren.tise.card.viewmodel;

import dagger.internal.Factory;

public final class CardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, on the first create() call, under the JVM's class-initialisation lock.
   */
  private static final class InstanceHolder {
    private static final CardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

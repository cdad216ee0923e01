/*
 * Provides KeyModule's constant true as a Dagger Factory<Boolean>. create() always returns the
 * same instance, and get() boxes provide()'s primitive result.
 */
package com.solveren.tise.cashstore.viewmodel;

import dagger.internal.Factory;

public final class QuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final QuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

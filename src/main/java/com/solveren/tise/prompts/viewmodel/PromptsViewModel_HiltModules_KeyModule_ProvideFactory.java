/*
 * Wraps KeyModule's constant key-set value as a Dagger Factory; create returns a single shared
 * instance, and get and the static provide both forward to KeyModule.provide.
 */
package com.solveren.tise.prompts.viewmodel;

import dagger.internal.Factory;

public final class PromptsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromptsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromptsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the single instance, created on first access to create.
   */
  private static final class InstanceHolder {
    private static final PromptsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromptsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

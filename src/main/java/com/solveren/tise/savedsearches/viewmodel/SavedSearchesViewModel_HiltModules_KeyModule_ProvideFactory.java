/*
 * Exposes SavedSearchesViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>. get()
 * boxes the result of the static provide(), which only delegates, and create() returns one shared
 * instance.
 */
package com.solveren.tise.savedsearches.viewmodel;

import dagger.internal.Factory;

public final class SavedSearchesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavedSearchesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavedSearchesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the single instance is built
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final SavedSearchesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedSearchesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

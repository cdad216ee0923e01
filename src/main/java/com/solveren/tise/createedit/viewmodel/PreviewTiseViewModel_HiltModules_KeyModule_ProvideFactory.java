/*
 * Provides the key-set entry for PreviewTiseViewModel as a Factory of Boolean, passing each
 * request on to KeyModule.provide, which always returns true.
 */
package com.solveren.tise.createedit.viewmodel;

import dagger.internal.Factory;

public final class PreviewTiseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PreviewTiseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PreviewTiseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation creates a single shared factory, lazily and thread-safely, the first time
   * create is called.
   */
  private static final class InstanceHolder {
    private static final PreviewTiseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewTiseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

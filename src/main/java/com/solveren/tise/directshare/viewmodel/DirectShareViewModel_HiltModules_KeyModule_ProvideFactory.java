/*
 * Supplies the key-set entry for DirectShareViewModel from a single shared factory. create()
 * returns the one instance held by the lazily initialised InstanceHolder, and get() forwards to
 * KeyModule.provide(), which returns true.
 */
package com.solveren.tise.directshare.viewmodel;

import dagger.internal.Factory;

public final class DirectShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DirectShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DirectShareViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DirectShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

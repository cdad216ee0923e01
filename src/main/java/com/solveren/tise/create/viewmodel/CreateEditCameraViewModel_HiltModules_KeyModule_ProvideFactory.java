/*
 * Supplies the key-set entry for CreateEditCameraViewModel as a Factory<Boolean> that delegates to
 * KeyModule.provide(), which is always true.
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class CreateEditCameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateEditCameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateEditCameraViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The one instance is created when create() first triggers loading of this holder and is shared
   * after that.
   */
  private static final class InstanceHolder {
    private static final CreateEditCameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateEditCameraViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

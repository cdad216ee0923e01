/*
 * Returns KeyModule.provide through Dagger's Factory interface, so get() is always true. One
 * shared, stateless instance is reused.
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class CreateEditMediaPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateEditMediaPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateEditMediaPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE on the first create() call, and class initialization
   * makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final CreateEditMediaPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateEditMediaPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

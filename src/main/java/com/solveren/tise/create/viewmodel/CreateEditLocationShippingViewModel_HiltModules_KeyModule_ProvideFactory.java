/*
 * Exposes KeyModule.provide through Dagger's Factory interface, so get() always yields true. A
 * single stateless instance is shared through a holder class.
 */
package com.solveren.tise.create.viewmodel;

import dagger.internal.Factory;

public final class CreateEditLocationShippingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateEditLocationShippingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateEditLocationShippingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access to INSTANCE, so create() builds the one factory
   * lazily and thread-safely under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final CreateEditLocationShippingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateEditLocationShippingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

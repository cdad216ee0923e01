/*
 * Supplies the value returned by SubSettingsViewModel_HiltModules.KeyModule.provide, currently
 * true, as a Boolean through one shared factory object.
 */
package com.solveren.tise.settings.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean from provide is autoboxed into a Boolean here.
    return provide();
  }

  // Returns the same instance on every call. The JVM creates InstanceHolder's static field lazily,
  // on first access.
  public static SubSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SubSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide as a Factory of Boolean whose get always yields true. create always
 * returns the one shared instance held in InstanceHolder, which the JVM initialises only when
 * create first touches it.
 */
package com.solveren.tise.components.sectionslist.viewmodel;

import dagger.internal.Factory;

public final class SectionsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SectionsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

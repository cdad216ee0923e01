/*
 * Presents KeyModule.provide() as a Dagger Factory<Boolean>. create() hands back one lazily
 * created shared instance, and get() returns provide()'s constant true, boxed.
 */
package com.solveren.tise.tnc.viewmodel;

import dagger.internal.Factory;

public final class TnCViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TnCViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TnCViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first touched, through JVM class initialisation.
     */
    private static final TnCViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TnCViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

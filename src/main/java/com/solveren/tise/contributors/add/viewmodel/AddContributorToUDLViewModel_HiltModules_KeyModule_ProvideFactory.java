/*
 * Wraps KeyModule's constant true as a Dagger factory of Boolean. get and the static provide both
 * delegate to KeyModule.provide. create always returns the same instance, which is built in a
 * nested holder class the first time create runs.
 */
package com.solveren.tise.contributors.add.viewmodel;

import dagger.internal.Factory;

public final class AddContributorToUDLViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddContributorToUDLViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddContributorToUDLViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this class, and so INSTANCE, only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final AddContributorToUDLViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddContributorToUDLViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

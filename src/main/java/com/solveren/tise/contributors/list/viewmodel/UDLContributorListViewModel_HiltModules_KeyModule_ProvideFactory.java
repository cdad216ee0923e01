/*
 * Exposes KeyModule's constant true as a Dagger factory of Boolean. get and the static provide
 * both delegate to KeyModule.provide. create returns one shared instance that a nested holder
 * class builds when create first runs.
 */
package com.solveren.tise.contributors.list.viewmodel;

import dagger.internal.Factory;

public final class UDLContributorListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UDLContributorListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UDLContributorListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded by the JVM only when create first reads INSTANCE, so the single instance is built on
   * demand.
   */
  private static final class InstanceHolder {
    private static final UDLContributorListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UDLContributorListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

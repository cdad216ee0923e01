/*
 * Wraps KeyModule.provide() as a Factory<Boolean> for Dagger, with get() returning its boxed
 * result.
 */
package com.solveren.tise.bid.bid.viewmodel;

import dagger.internal.Factory;

public final class BidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BidViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE the first time create() touches this class,
   * thread-safely and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Adapts KeyModule.provide() to Dagger's Factory<Boolean> interface. A single shared instance is
 * created lazily through InstanceHolder and returned by create(). get() simply boxes the constant
 * true.
 */
package com.solveren.tise.subscription.viewmodel;

import dagger.internal.Factory;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this once, on first use of InstanceHolder, so create() never builds a
     * second factory.
     */
    private static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

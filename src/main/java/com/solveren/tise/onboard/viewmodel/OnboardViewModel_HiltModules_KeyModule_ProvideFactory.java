/*
 * Wraps KeyModule.provide as a Factory<Boolean>: get() boxes the constant, and create() returns
 * one shared, stateless instance.
 */
package com.solveren.tise.onboard.viewmodel;

import dagger.internal.Factory;

public final class OnboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: built once on first use of create(), with JVM class initialization
     * making it thread-safe.
     */
    private static final OnboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

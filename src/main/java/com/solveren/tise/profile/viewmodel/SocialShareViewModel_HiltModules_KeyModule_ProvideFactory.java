/*
 * Presents KeyModule.provide as a stateless Dagger Factory of Boolean, so the key-set entry can be
 * requested like any other binding.
 */
package com.solveren.tise.profile.viewmodel;

import dagger.internal.Factory;

public final class SocialShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SocialShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single lazily created instance from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SocialShareViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, when the holder class is first used.
     */
    private static final SocialShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

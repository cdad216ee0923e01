/*
 * Registers ShippingLocationViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the instance into the HiltViewModelMap under its class key, and KeyModule adds
 * that same class key to the key set with the value true.
 */
package com.solveren.tise.shipping.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShippingLocationViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private ShippingLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShippingLocationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShippingLocationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

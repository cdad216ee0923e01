/*
 * Registers RespondTradeDeliveryViewModel with Hilt through two Dagger modules keyed by the same
 * class. BindsModule places the view model in Hilt's ViewModel map, and KeyModule adds a matching
 * entry to the key set; the outer class only groups them and cannot be instantiated.
 */
package com.solveren.tise.bid.respond.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RespondTradeDeliveryViewModel_HiltModules {
  private RespondTradeDeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RespondTradeDeliveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RespondTradeDeliveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RespondTradeDeliveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

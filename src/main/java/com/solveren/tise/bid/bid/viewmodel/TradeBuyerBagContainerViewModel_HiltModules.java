/*
 * Registers TradeBuyerBagContainerViewModel with Hilt through the assisted map rather than the
 * plain view model map. BindsModule stores the view model's Factory, typed as Object, under the
 * class key. KeyModule adds the class to the key set. Creation therefore goes through that
 * factory, which takes the TradeBuyerDataSource from the caller.
 */
package com.solveren.tise.bid.bid.viewmodel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TradeBuyerBagContainerViewModel_HiltModules {
  private TradeBuyerBagContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TradeBuyerBagContainerViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(TradeBuyerBagContainerViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TradeBuyerBagContainerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

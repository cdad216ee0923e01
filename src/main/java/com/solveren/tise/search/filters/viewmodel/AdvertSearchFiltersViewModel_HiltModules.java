/*
 * Registers AdvertSearchFiltersViewModel for Hilt's view model lookup through two modules inside a
 * holder class that cannot be instantiated. BindsModule puts the view model into the
 * HiltViewModelMap as a ViewModel keyed by its class. KeyModule adds the same class key with the
 * value true to the key set.
 */
package com.solveren.tise.search.filters.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertSearchFiltersViewModel_HiltModules {
  private AdvertSearchFiltersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdvertSearchFiltersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertSearchFiltersViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdvertSearchFiltersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

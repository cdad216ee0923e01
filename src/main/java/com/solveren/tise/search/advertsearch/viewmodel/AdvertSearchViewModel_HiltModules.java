/*
 * Registers AdvertSearchViewModel for Hilt's view model lookup through two map entries keyed by
 * its class. BindsModule maps the class to the view model under HiltViewModelMap, and KeyModule
 * adds the same key under HiltViewModelMap.KeySet. Private constructors keep all three classes
 * from being instantiated elsewhere.
 */
package com.solveren.tise.search.advertsearch.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertSearchViewModel_HiltModules {
  private AdvertSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdvertSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value carries no data; the class key is what records the entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdvertSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

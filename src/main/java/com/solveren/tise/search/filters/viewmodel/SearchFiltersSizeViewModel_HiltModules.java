/*
 * Registers SearchFiltersSizeViewModel with Hilt's view-model map under a class key. BindsModule
 * exposes the injected instance as a ViewModel, and KeyModule adds a marker entry to the key set.
 * Both use the same LazyClassKey, so a lookup by class matches the two entries.
 */
package com.solveren.tise.search.filters.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchFiltersSizeViewModel_HiltModules {
  private SearchFiltersSizeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchFiltersSizeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchFiltersSizeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchFiltersSizeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

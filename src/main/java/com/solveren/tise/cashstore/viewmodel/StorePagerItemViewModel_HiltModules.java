/*
 * Registers StorePagerItemViewModel with Hilt's view-model lookup. BindsModule puts the injected
 * instance into the view-model map under its class key, and KeyModule adds that key to the set
 * Hilt checks.
 */
package com.solveren.tise.cashstore.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StorePagerItemViewModel_HiltModules {
  private StorePagerItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StorePagerItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StorePagerItemViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StorePagerItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; only the StorePagerItemViewModel key matters.
      return true;
    }
  }
}

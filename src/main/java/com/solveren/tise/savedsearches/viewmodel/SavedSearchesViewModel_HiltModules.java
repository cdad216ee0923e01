/*
 * Registers SavedSearchesViewModel for Hilt's view model lookup through two map entries keyed by
 * its class. BindsModule maps the class to the view model under HiltViewModelMap, and KeyModule
 * adds the same key under HiltViewModelMap.KeySet. Private constructors keep all three classes
 * from being instantiated elsewhere.
 */
package com.solveren.tise.savedsearches.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedSearchesViewModel_HiltModules {
  private SavedSearchesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SavedSearchesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SavedSearchesViewModel vm);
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
    @LazyClassKey(SavedSearchesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

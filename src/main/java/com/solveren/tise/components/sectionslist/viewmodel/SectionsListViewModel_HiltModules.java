/*
 * Registers SectionsListViewModel for Hilt view-model lookup under its class key. BindsModule puts
 * the view model into the map marked HiltViewModelMap, typed as ViewModel. KeyModule puts the same
 * class key, with the value true, into the key set marked HiltViewModelMap.KeySet.
 */
package com.solveren.tise.components.sectionslist.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SectionsListViewModel_HiltModules {
  private SectionsListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SectionsListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SectionsListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SectionsListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

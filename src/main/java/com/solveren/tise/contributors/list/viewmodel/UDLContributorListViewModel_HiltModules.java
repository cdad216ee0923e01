/*
 * Adds UDLContributorListViewModel to Hilt's view model lookup through two Dagger modules.
 * BindsModule contributes the view model to a map keyed by its class. KeyModule contributes true
 * under that same key, so the key set can be listed without creating any view model.
 */
package com.solveren.tise.contributors.list.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UDLContributorListViewModel_HiltModules {
  private UDLContributorListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UDLContributorListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UDLContributorListViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UDLContributorListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant value carries no meaning; the map entry's key is what registers the view
      // model.
      return true;
    }
  }
}

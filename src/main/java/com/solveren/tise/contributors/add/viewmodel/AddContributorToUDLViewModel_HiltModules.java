/*
 * Registers AddContributorToUDLViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a multibound map keyed by its class. KeyModule puts true
 * under the same key, so the set of known view model keys can be read without building any view
 * model.
 */
package com.solveren.tise.contributors.add.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddContributorToUDLViewModel_HiltModules {
  private AddContributorToUDLViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddContributorToUDLViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddContributorToUDLViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddContributorToUDLViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the map matters; the value is fixed.
      return true;
    }
  }
}

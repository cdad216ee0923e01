/*
 * Makes MultiAccountUsersViewModel available to Hilt through two Dagger modules that use its class
 * as the map key. BindsModule contributes the injected view model to the ViewModel map. KeyModule
 * contributes a true marker under the same key to the key set.
 */
package com.solveren.tise.userswitcher.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MultiAccountUsersViewModel_HiltModules {
  private MultiAccountUsersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MultiAccountUsersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MultiAccountUsersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MultiAccountUsersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A fixed marker value. The key-set entry for this class is what the map needs.
      return true;
    }
  }
}

/*
 * Registers UpdateNameViewModel with Hilt's view model maps. KeyModule adds the class key to the
 * key set, and BindsModule binds the view model instance to the same key as a ViewModel.
 */
package com.solveren.tise.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateNameViewModel_HiltModules {
  private UpdateNameViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateNameViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The private constructor means this abstract module only carries the binds declaration and is
     * never instantiated.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateNameViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UpdateNameViewModel vm);
  }
}

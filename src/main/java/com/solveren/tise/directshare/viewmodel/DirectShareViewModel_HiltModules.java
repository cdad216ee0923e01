/*
 * Registers DirectShareViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into the HiltViewModelMap keyed by its class, and KeyModule adds the same class key to the key
 * set so Hilt knows the view model is available.
 */
package com.solveren.tise.directshare.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DirectShareViewModel_HiltModules {
  private DirectShareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DirectShareViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DirectShareViewModel directShareViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DirectShareViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers AdvertDetailsViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule places the instance in the HiltViewModelMap under a lazy class key. KeyModule adds
 * the same class key to the map's key set.
 */
package com.solveren.tise.advert.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertDetailsViewModel_HiltModules {
  private AdvertDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdvertDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdvertDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always the constant true; what this binding contributes is the entry under
      // the class key.
      return true;
    }
  }
}

/*
 * Registers CreateEditLocationShippingViewModel with Hilt's ViewModel maps through two Dagger
 * modules. BindsModule puts the view model into the ViewModel map under its lazily resolved class
 * key. KeyModule puts the same class key into the key-set map.
 */
package com.solveren.tise.create.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateEditLocationShippingViewModel_HiltModules {
  private CreateEditLocationShippingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateEditLocationShippingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateEditLocationShippingViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateEditLocationShippingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry matters only for placing the class key in the set.
      return true;
    }
  }
}

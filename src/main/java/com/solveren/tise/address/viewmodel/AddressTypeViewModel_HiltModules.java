/*
 * Registers AddressTypeViewModel with Hilt's view model lookup. KeyModule puts the class key into
 * a key set, and BindsModule maps that same key to the view model as a ViewModel, so both must
 * name the same class.
 */
package com.solveren.tise.address.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressTypeViewModel_HiltModules {
  private AddressTypeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
      AddressTypeViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value carries no meaning beyond marking the key as present, so it is always true.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
      AddressTypeViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AddressTypeViewModel vm);
  }
}

/*
 * Registers CashStoreViewModel with Hilt's view-model lookup. BindsModule maps the class key to
 * the injected instance, and KeyModule records that class key in the key set Hilt consults before
 * creating view models.
 */
package com.solveren.tise.cashstore.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CashStoreViewModel_HiltModules {
  /**
   * Private so the outer class only serves as a namespace for the two nested modules.
   */
  private CashStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CashStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CashStoreViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CashStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant marker, because the key set only uses the map keys.
      return true;
    }
  }
}

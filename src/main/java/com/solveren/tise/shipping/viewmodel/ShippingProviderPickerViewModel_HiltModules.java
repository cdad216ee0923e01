/*
 * Registers ShippingProviderPickerViewModel with Hilt's view-model lookup. BindsModule places the
 * instance into the HiltViewModelMap under its class key, and KeyModule marks that same class key
 * as present in the key set by providing true.
 */
package com.solveren.tise.shipping.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShippingProviderPickerViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two nested modules.
   */
  private ShippingProviderPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShippingProviderPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShippingProviderPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShippingProviderPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Groups the two modules that register PurchaseGiftCardViewModel in view model maps keyed by its
 * class. KeyModule adds the class to the key set, and BindsModule maps the same class key to the
 * concrete view model as a ViewModel.
 */
package com.solveren.tise.giftcard.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseGiftCardViewModel_HiltModules {
  private PurchaseGiftCardViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the entry true under the PurchaseGiftCardViewModel class key; the map value is
     * only a marker, while the key is what matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PurchaseGiftCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the same class key to the view model itself, so a lookup by class yields an instance
     * upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PurchaseGiftCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PurchaseGiftCardViewModel vm);
  }
}

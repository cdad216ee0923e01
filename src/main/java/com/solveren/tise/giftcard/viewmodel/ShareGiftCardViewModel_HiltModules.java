/*
 * Groups the two modules that register ShareGiftCardViewModel under its class key. KeyModule adds
 * a true marker to the key set, and BindsModule maps the same key to the concrete view model typed
 * as ViewModel.
 */
package com.solveren.tise.giftcard.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShareGiftCardViewModel_HiltModules {
  private ShareGiftCardViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks presence; the class key is what places this view model in the key
     * set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShareGiftCardViewModel.class)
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
     * Binds under the same class key, so a lookup by class returns this view model as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShareGiftCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShareGiftCardViewModel vm);
  }
}

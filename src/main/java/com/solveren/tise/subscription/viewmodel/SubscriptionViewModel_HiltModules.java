/*
 * Makes SubscriptionViewModel known to Hilt's view model lookup using two Dagger modules keyed by
 * its class. BindsModule exposes the injected SubscriptionViewModel as a ViewModel map entry.
 * KeyModule records the same class key with a true value in the HiltViewModelMap key set.
 */
package com.solveren.tise.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubscriptionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubscriptionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this key-set entry matters. The value itself is a constant marker.
      return true;
    }
  }
}

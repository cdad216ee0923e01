/*
 * Registers PayoutInfoViewModel for Hilt's view model lookup. BindsModule enters the instance,
 * typed as ViewModel, into a map keyed by its class. KeyModule enters that class key, with the
 * value true, into Hilt's key set.
 */
package com.solveren.tise.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PayoutInfoViewModel_HiltModules {
  private PayoutInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger implements it by returning the argument as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PayoutInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PayoutInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Fixed at true; the class key is what the set gains.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PayoutInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

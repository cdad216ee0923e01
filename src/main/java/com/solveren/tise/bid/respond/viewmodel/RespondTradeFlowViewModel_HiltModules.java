/*
 * Registers RespondTradeFlowViewModel with Hilt through two Dagger modules sharing one class key.
 * BindsModule adds the view model to Hilt's ViewModel map, and KeyModule adds a true entry to the
 * key set; the outer class only groups them and cannot be instantiated.
 */
package com.solveren.tise.bid.respond.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RespondTradeFlowViewModel_HiltModules {
  private RespondTradeFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RespondTradeFlowViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RespondTradeFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the key-set entry for this class is constant.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RespondTradeFlowViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Hooks TnCViewModel into Hilt's view model lookup through two Dagger modules keyed by its class.
 * BindsModule contributes the injected instance to the ViewModel map. KeyModule contributes a true
 * marker under the same key to the key set.
 */
package com.solveren.tise.tnc.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TnCViewModel_HiltModules {
  private TnCViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TnCViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TnCViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TnCViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant marker value. The map entry keyed by TnCViewModel is what counts.
      return true;
    }
  }
}

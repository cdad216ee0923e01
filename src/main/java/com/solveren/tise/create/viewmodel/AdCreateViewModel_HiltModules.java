/*
 * Holds two Dagger modules that register AdCreateViewModel with Hilt: one binds the instance into
 * the view model map, and the other adds its class to the key set.
 */
package com.solveren.tise.create.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdCreateViewModel_HiltModules {
  private AdCreateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The entry is lazily keyed by class, typed as ViewModel and qualified by HiltViewModelMap.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AdCreateViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AdCreateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a fixed true; only the class key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        AdCreateViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

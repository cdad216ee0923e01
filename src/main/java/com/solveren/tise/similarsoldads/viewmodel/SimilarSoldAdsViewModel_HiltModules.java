/*
 * Registers SimilarSoldAdsViewModel with Hilt through two Dagger modules that share the view model
 * class as their map key. BindsModule puts the injected view model into the ViewModel map.
 * KeyModule puts the same class key, with the value true, into the key set.
 */
package com.solveren.tise.similarsoldads.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SimilarSoldAdsViewModel_HiltModules {
  private SimilarSoldAdsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SimilarSoldAdsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SimilarSoldAdsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SimilarSoldAdsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information of its own. It exists so that the class key appears in
      // the KeySet map.
      return true;
    }
  }
}

/*
 * Registers CardViewModel with Hilt's view-model lookup. BindsModule puts the injected instance
 * into the view-model map under the CardViewModel class key, and KeyModule adds that same key to
 * the key set.
 */
package com.solveren.tise.card.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CardViewModel_HiltModules {
  private CardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information; only the presence of the CardViewModel key in the set
      // matters.
      return true;
    }
  }
}

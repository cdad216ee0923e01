/*
 * Registers ReviewUserFlowViewModel in Hilt's ViewModel map through two Dagger modules keyed by
 * the same LazyClassKey. BindsModule binds the class as a ViewModel, and KeyModule adds a true
 * entry for it to the key set.
 */
package com.solveren.tise.review.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReviewUserFlowViewModel_HiltModules {
  /**
   * The private constructor keeps this class from being instantiated, because it only groups the
   * two nested modules.
   */
  private ReviewUserFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(ReviewUserFlowViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(ReviewUserFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(ReviewUserFlowViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers QuizViewModel with Hilt's view-model lookup. BindsModule binds the injected instance
 * into the view-model map, and KeyModule adds the QuizViewModel class key to the key set.
 */
package com.solveren.tise.cashstore.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizViewModel_HiltModules {
  private QuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(QuizViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, because only the key's presence in the set is used.
      return true;
    }
  }
}

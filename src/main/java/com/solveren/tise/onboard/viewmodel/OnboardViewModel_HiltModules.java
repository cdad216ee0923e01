/*
 * Registers OnboardViewModel in Hilt's view-model map in two parts. BindsModule maps the class key
 * to the view model, and KeyModule puts the same class key into the key set with a boolean value.
 * Both annotations must name the same class to match.
 */
package com.solveren.tise.onboard.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardViewModel_HiltModules {
  private OnboardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OnboardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true, so every key-set entry carries the same value.
      return true;
    }
  }
}

/*
 * Registers UpdatePasswordViewModel with Hilt's view model maps. KeyModule adds the class key to
 * the key set, and BindsModule maps that key to the view model as a ViewModel.
 */
package com.solveren.tise.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdatePasswordViewModel_HiltModules {
  private UpdatePasswordViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    /**
     * The private constructor means only the static provide method of this module is used.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdatePasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdatePasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UpdatePasswordViewModel vm);
  }
}

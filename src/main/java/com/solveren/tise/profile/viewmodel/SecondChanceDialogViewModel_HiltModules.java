/*
 * Registers SecondChanceDialogViewModel with Hilt's view model maps under its class key. KeyModule
 * adds that key to the key set, and BindsModule maps the same key to the view model, typed as
 * ViewModel.
 */
package com.solveren.tise.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SecondChanceDialogViewModel_HiltModules {
  /**
   * The private constructor means the outer class cannot be instantiated. It only groups the two
   * nested modules.
   */
  private SecondChanceDialogViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SecondChanceDialogViewModel.class)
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
    @LazyClassKey(SecondChanceDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SecondChanceDialogViewModel vm);
  }
}

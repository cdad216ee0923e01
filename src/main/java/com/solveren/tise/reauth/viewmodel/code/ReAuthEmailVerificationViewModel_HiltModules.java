/*
 * Registers ReAuthEmailVerificationViewModel in Hilt's view model maps, keyed by its class through
 * LazyClassKey. KeyModule adds that key to the set marked HiltViewModelMap.KeySet. BindsModule
 * maps the same key to the view model, bound as a plain ViewModel.
 */
package com.solveren.tise.reauth.viewmodel.code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReAuthEmailVerificationViewModel_HiltModules {
  private ReAuthEmailVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReAuthEmailVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters, so the value is a constant true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReAuthEmailVerificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReAuthEmailVerificationViewModel vm);
  }
}

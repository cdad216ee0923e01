/*
 * Registers MultiAccountPasswordLoginViewModel with Hilt using two Dagger modules keyed by its
 * class. BindsModule places the injected view model, typed as ViewModel, in the HiltViewModelMap.
 * KeyModule puts a true marker under the same class key into the key set.
 */
package com.solveren.tise.userswitcher.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MultiAccountPasswordLoginViewModel_HiltModules {
  private MultiAccountPasswordLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MultiAccountPasswordLoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MultiAccountPasswordLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MultiAccountPasswordLoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant. Only the entry under this class key carries meaning.
      return true;
    }
  }
}

/*
 * Registers OwnProfileViewModel with Hilt's view-model map through two modules. BindsModule puts
 * the view model into the map under a lazy class key. KeyModule adds the value true under the same
 * key to the key set. Private constructors prevent anyone from creating the holder class or either
 * module.
 */
package com.solveren.tise.profile.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OwnProfileViewModel_HiltModules {
  private OwnProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OwnProfileViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OwnProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OwnProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

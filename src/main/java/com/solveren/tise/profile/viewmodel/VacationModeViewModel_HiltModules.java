/*
 * Registers VacationModeViewModel with Hilt's ViewModel multibindings: BindsModule puts the view
 * model into the ViewModel map under its class key, and KeyModule adds that same class key to the
 * key set map.
 */
package com.solveren.tise.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VacationModeViewModel_HiltModules {
  private VacationModeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(VacationModeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VacationModeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(VacationModeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; only the class key tells entries apart.
      return true;
    }
  }
}

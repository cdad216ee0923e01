/*
 * Registers ReportInputViewModel in Hilt's view model maps, keyed by its class through
 * LazyClassKey. KeyModule adds the key to the set marked HiltViewModelMap.KeySet. BindsModule maps
 * the same key to the view model as a ViewModel.
 */
package com.solveren.tise.report.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportInputViewModel_HiltModules {
  private ReportInputViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportInputViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only membership in the key set counts, so the value is a constant true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportInputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReportInputViewModel vm);
  }
}

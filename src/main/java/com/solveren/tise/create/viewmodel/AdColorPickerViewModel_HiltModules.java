/*
 * Two nested Dagger modules add AdColorPickerViewModel to Hilt's view model map and to its key
 * set, each under a lazy class key for that view model.
 */
package com.solveren.tise.create.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdColorPickerViewModel_HiltModules {
  private AdColorPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model to the ViewModel type so that the HiltViewModelMap can hand it
     * out by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AdColorPickerViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AdColorPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the entry exists only to put the class key into the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        AdColorPickerViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

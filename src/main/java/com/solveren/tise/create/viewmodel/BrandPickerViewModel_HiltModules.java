/*
 * Registers BrandPickerViewModel with Hilt: one module binds it into the view model map and the
 * other adds its class key to the key set, both lazily keyed.
 */
package com.solveren.tise.create.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BrandPickerViewModel_HiltModules {
  private BrandPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes the concrete view model available as a ViewModel from the HiltViewModelMap, looked up
     * by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        BrandPickerViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(BrandPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true; Hilt uses only the key from this entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        BrandPickerViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers AdAttributesPickerViewModel with Hilt through two nested Dagger modules, both lazily
 * keyed by the view model class. Private constructors stop the holder and both modules from being
 * instantiated.
 */
package com.solveren.tise.create.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdAttributesPickerViewModel_HiltModules {
  private AdAttributesPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel entry in the HiltViewModelMap, keyed by its
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AdAttributesPickerViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AdAttributesPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the class key matters in this key-set entry; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        AdAttributesPickerViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

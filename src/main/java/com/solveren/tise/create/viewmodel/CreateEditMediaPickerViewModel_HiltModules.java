/*
 * Registers CreateEditMediaPickerViewModel with Hilt's ViewModel maps through two Dagger modules.
 * BindsModule maps the lazily resolved class key to the view model instance. KeyModule adds the
 * same key to the key-set map.
 */
package com.solveren.tise.create.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateEditMediaPickerViewModel_HiltModules {
  private CreateEditMediaPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateEditMediaPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateEditMediaPickerViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateEditMediaPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; the entry exists only so that the class key appears in the set.
      return true;
    }
  }
}

/*
 * Registers CreateEditTiseViewModel with Hilt's view model support. BindsModule puts the view
 * model into the map of ViewModel bindings, and KeyModule adds its class to the key set that marks
 * it as a Hilt view model.
 */
package com.solveren.tise.createedit.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateEditTiseViewModel_HiltModules {
  private CreateEditTiseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateEditTiseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateEditTiseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateEditTiseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers PromptsViewModel with Hilt's ViewModel multibindings: BindsModule binds it as a
 * ViewModel in the map keyed by its class, and KeyModule enters that class into the key set map.
 */
package com.solveren.tise.prompts.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromptsViewModel_HiltModules {
  private PromptsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(PromptsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PromptsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(PromptsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the class key is what marks PromptsViewModel as registered.
      return true;
    }
  }
}

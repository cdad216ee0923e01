/*
 * Adds UpdateEmailViewModel to Hilt's ViewModel maps with two bindings that share one class key.
 * BindsModule maps the key to the view model instance, and KeyModule adds the key to the key set.
 */
package com.solveren.tise.profile.email.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateEmailViewModel_HiltModules {
  private UpdateEmailViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Uses Binds rather than Provides, so Dagger reuses the view model's own factory and no method
     * body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpdateEmailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UpdateEmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(UpdateEmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

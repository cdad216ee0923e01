package com.solveren.tise.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A collection of {@link dagger.Module Modules} that are used for Hilt injection of {@link
 * androidx.lifecycle.ViewModel}. This collection consists of two nested modules: {@link BindsModule}
 * and {@link KeyModule}.
 */
public final class SubSettingsViewModel_HiltModules {
  private SubSettingsViewModel_HiltModules() { }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    /**
     * Adds SubSettingsViewModel to the ViewModel map under its class key, which Hilt's ViewModel
     * factory looks up at creation time.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SubSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    /**
     * Key-only entry. The value is always true and only marks that this class has a binding.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SubSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

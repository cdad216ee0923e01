/*
 * Registers SocialShareViewModel with Hilt's view model maps. KeyModule puts the class key into
 * the key set. BindsModule maps the same key to the view model instance, typed as ViewModel.
 */
package com.solveren.tise.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SocialShareViewModel_HiltModules {
  private SocialShareViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SocialShareViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The private constructor means Dagger only reads the abstract binds method and never
     * instantiates this module.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SocialShareViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SocialShareViewModel vm);
  }
}

/*
 * Registers ReAuthPasswordVerificationViewModel with Hilt's ViewModel multibindings: BindsModule
 * puts the view model into the ViewModel map keyed by its class, and KeyModule contributes that
 * class key to the key set map.
 */
package com.solveren.tise.reauth.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReAuthPasswordVerificationViewModel_HiltModules {
  private ReAuthPasswordVerificationViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ReAuthPasswordVerificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReAuthPasswordVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ReAuthPasswordVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the entry's class key is what marks
      // ReAuthPasswordVerificationViewModel as registered.
      return true;
    }
  }
}

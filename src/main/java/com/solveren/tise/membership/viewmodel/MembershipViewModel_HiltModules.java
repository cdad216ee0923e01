/*
 * Registers MembershipViewModel in Hilt's view-model map in two parts. BindsModule maps the class
 * key to the view model itself, and KeyModule adds the same class key to the key set with a
 * boolean value. Both use the same LazyClassKey, so the two entries line up by class.
 */
package com.solveren.tise.membership.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MembershipViewModel_HiltModules {
  private MembershipViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MembershipViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MembershipViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MembershipViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true, so every entry in the key set carries the same value.
      return true;
    }
  }
}

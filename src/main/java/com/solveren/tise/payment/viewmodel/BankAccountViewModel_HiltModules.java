/*
 * Registers BankAccountViewModel for Hilt's view model lookup. BindsModule maps the class key to
 * the view model, typed as ViewModel. KeyModule adds the same class key, with the value true, to
 * Hilt's key set.
 */
package com.solveren.tise.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BankAccountViewModel_HiltModules {
  private BankAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body; Dagger implements it by handing back the argument, typed as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BankAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BankAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters to the set this joins; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BankAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

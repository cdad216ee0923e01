/*
 * Registers ChatGroupInfoViewModel in Hilt's view model maps in two parts. BindsModule maps the
 * class key to the instance as a ViewModel, and KeyModule adds the same class key to the key set.
 * Both nested modules, and the outer class, have private constructors and only carry Dagger
 * declarations.
 */
package com.solveren.tise.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatGroupInfoViewModel_HiltModules {
  private ChatGroupInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The Binds method adds no object of its own; it exposes the injected ChatGroupInfoViewModel
     * as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatGroupInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatGroupInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is a marker. The entry's key is what places the class in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChatGroupInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Ties UploadDocumentViewModel into Hilt's ViewModel maps. BindsModule adds the instance binding
 * under its class key, and KeyModule adds a matching key-set entry so Hilt knows this class can be
 * created through injection.
 */
package com.solveren.tise.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UploadDocumentViewModel_HiltModules {
  private UploadDocumentViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(UploadDocumentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UploadDocumentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The returned value is ignored, because the entry exists only for its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UploadDocumentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Produces an AdOverlayDataManagerV2 from a Gson and a FileHelper. Both come from their own
 * providers on every get(), are passed to the module's provideAdOverlayManagerV2 method and the
 * result is null-checked.
 */
package com.solveren.tise.di.modules;

import com.google.gson.Gson;
import com.solveren.tise.domain.helpers.FileHelper;
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdOverlayManagerV2Factory implements Factory<AdOverlayDataManagerV2> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Resolved independently of the Gson provider; the two never share an instance through this
   * factory.
   */
  private final Provider<FileHelper> fileHelperProvider;

  public AppModule_ProvideAdOverlayManagerV2Factory(AppModule module, Provider<Gson> gsonProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public AdOverlayDataManagerV2 get() {
    // Java evaluates arguments left to right, so Gson is resolved before FileHelper, and a failure
    // in the Gson provider stops the call before FileHelper is requested.
    return provideAdOverlayManagerV2(module, gsonProvider.get(), fileHelperProvider.get());
  }

  public static AppModule_ProvideAdOverlayManagerV2Factory create(AppModule module,
      Provider<Gson> gsonProvider, Provider<FileHelper> fileHelperProvider) {
    // Argument order must match the constructor; the two provider types differ, so a swap would
    // not compile.
    return new AppModule_ProvideAdOverlayManagerV2Factory(module, gsonProvider, fileHelperProvider);
  }

  public static AdOverlayDataManagerV2 provideAdOverlayManagerV2(AppModule instance, Gson gson,
      FileHelper fileHelper) {
    // A null result from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdOverlayManagerV2(gson, fileHelper));
  }
}

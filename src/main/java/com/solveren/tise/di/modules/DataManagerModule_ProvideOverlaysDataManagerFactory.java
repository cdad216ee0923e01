/*
 * Supplies an AdOverlayDataManager for injection by passing an Application to
 * DataManagerModule.provideOverlaysDataManager. The Application provider is stored at construction
 * and resolved in get, which calls the static helper that checks the result for null.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.solveren.tise.domain.managers.AdOverlayDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerModule_ProvideOverlaysDataManagerFactory implements Factory<AdOverlayDataManager> {
  private final DataManagerModule module;

  private final Provider<Application> applicationProvider;

  public DataManagerModule_ProvideOverlaysDataManagerFactory(DataManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdOverlayDataManager get() {
    // A new module call happens on each get, since this class caches nothing.
    return provideOverlaysDataManager(module, applicationProvider.get());
  }

  public static DataManagerModule_ProvideOverlaysDataManagerFactory create(
      DataManagerModule module, Provider<Application> applicationProvider) {
    return new DataManagerModule_ProvideOverlaysDataManagerFactory(module, applicationProvider);
  }

  public static AdOverlayDataManager provideOverlaysDataManager(DataManagerModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideOverlaysDataManager(application));
  }
}

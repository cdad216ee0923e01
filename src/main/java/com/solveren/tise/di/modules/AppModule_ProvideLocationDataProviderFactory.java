/*
 * Builds a LocationDataProvider from a LocationManager. get() asks locationManagerProvider for a
 * LocationManager and passes it, with the stored AppModule, to the static
 * provideLocationDataProvider, which calls the module and rejects a null result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.LocationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationDataProviderFactory implements Factory<LocationDataProvider> {
  private final AppModule module;

  private final Provider<LocationManager> locationManagerProvider;

  public AppModule_ProvideLocationDataProviderFactory(AppModule module,
      Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationDataProvider get() {
    // The LocationManager is fetched on every get() call and this class caches nothing, so any
    // reuse depends on how the supplied Provider is bound.
    return provideLocationDataProvider(module, locationManagerProvider.get());
  }

  public static AppModule_ProvideLocationDataProviderFactory create(AppModule module,
      Provider<LocationManager> locationManagerProvider) {
    return new AppModule_ProvideLocationDataProviderFactory(module, locationManagerProvider);
  }

  public static LocationDataProvider provideLocationDataProvider(AppModule instance,
      LocationManager locationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDataProvider(locationManager));
  }
}

/*
 * Resolves a GeocoderService from its provider and passes it to
 * RepositoryModule.provideGeocoderRepository to obtain a GeocoderRepository. Unlike the other
 * repositories here, it takes no dispatcher.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.GeocoderService;
import com.solveren.tise.domain.repo.GeocoderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGeocoderRepositoryFactory implements Factory<GeocoderRepository> {
  private final RepositoryModule module;

  /**
   * The only dependency; it is resolved inside get(), not in the constructor.
   */
  private final Provider<GeocoderService> geocoderServiceProvider;

  public RepositoryModule_ProvideGeocoderRepositoryFactory(RepositoryModule module,
      Provider<GeocoderService> geocoderServiceProvider) {
    this.module = module;
    this.geocoderServiceProvider = geocoderServiceProvider;
  }

  @Override
  public GeocoderRepository get() {
    // A new module call happens on each get(), and nothing is cached in this object.
    return provideGeocoderRepository(module, geocoderServiceProvider.get());
  }

  public static RepositoryModule_ProvideGeocoderRepositoryFactory create(RepositoryModule module,
      Provider<GeocoderService> geocoderServiceProvider) {
    // Static form of the constructor for wiring code.
    return new RepositoryModule_ProvideGeocoderRepositoryFactory(module, geocoderServiceProvider);
  }

  public static GeocoderRepository provideGeocoderRepository(RepositoryModule instance,
      GeocoderService geocoderService) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoderRepository(geocoderService));
  }
}

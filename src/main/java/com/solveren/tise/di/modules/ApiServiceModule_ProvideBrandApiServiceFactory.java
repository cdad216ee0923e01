/*
 * Supplies a BrandService by passing a Retrofit instance from its provider to ApiServiceModule's
 * provideBrandApiService. get resolves Retrofit on each call and routes through the static
 * provideBrandApiService, which throws if the module returns null, so the graph never hands out a
 * null BrandService.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.BrandService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideBrandApiServiceFactory implements Factory<BrandService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideBrandApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandService get() {
    // Every call repeats the Retrofit lookup and the module call, so any reuse of one instance
    // relies on scoping around this factory or inside the module.
    return provideBrandApiService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideBrandApiServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideBrandApiServiceFactory(module, retrofitProvider);
  }

  public static BrandService provideBrandApiService(ApiServiceModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandApiService(retrofit));
  }
}

/*
 * Supplies an AdvertService by passing a Retrofit instance from its provider to ApiServiceModule's
 * provideAdvertService. get resolves Retrofit each time and goes through the static
 * provideAdvertService, which throws if the module returns null, so dependents never receive a
 * null service.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AdvertService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAdvertServiceFactory implements Factory<AdvertService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideAdvertServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdvertService get() {
    // A fresh Retrofit lookup and module call happen on every get, unless scoping outside this
    // factory caches the result.
    return provideAdvertService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideAdvertServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideAdvertServiceFactory(module, retrofitProvider);
  }

  public static AdvertService provideAdvertService(ApiServiceModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertService(retrofit));
  }
}

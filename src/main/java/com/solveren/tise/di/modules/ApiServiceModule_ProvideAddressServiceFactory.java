/*
 * Supplies an AddressService by passing a Retrofit instance from its provider to
 * ApiServiceModule's provideAddressService. get resolves Retrofit on each call and goes through
 * the static provideAddressService, which rejects a null service, so every AddressService here is
 * built from whatever Retrofit the graph binds.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAddressServiceFactory implements Factory<AddressService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideAddressServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    // Each call resolves Retrofit again and calls the module again, so any reuse of one instance
    // depends on the module or on scoping around this factory.
    return provideAddressService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideAddressServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideAddressServiceFactory(module, retrofitProvider);
  }

  public static AddressService provideAddressService(ApiServiceModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressService(retrofit));
  }
}

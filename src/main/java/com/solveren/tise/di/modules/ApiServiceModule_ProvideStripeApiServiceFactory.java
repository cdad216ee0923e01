/*
 * Supplies a StripeApiService to the dependency graph: each get() asks the Retrofit provider for
 * an instance, hands it to the module's provideStripeApiService method and rejects a null result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.StripeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideStripeApiServiceFactory implements Factory<StripeApiService> {
  private final ApiServiceModule module;

  /**
   * Kept unresolved and only queried inside get(), so building the factory never touches Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideStripeApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StripeApiService get() {
    return provideStripeApiService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideStripeApiServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideStripeApiServiceFactory(module, retrofitProvider);
  }

  public static StripeApiService provideStripeApiService(ApiServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a consumer never receives a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideStripeApiService(retrofit));
  }
}

/*
 * Supplies an AuthApiService by handing the Retrofit from its provider to ApiServiceModule's
 * provideAuthService. get resolves Retrofit each call and routes through the static
 * provideAuthService. That method can also be used directly with an existing module and Retrofit,
 * and it refuses a null result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAuthServiceFactory implements Factory<AuthApiService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideAuthServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    return provideAuthService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideAuthServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    // Resolves nothing yet; the Retrofit provider is consulted only in get.
    return new ApiServiceModule_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  public static AuthApiService provideAuthService(ApiServiceModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(retrofit));
  }
}

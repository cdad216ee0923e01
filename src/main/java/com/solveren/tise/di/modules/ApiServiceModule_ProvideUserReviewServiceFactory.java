/*
 * Supplies a UserReviewApiService by resolving Retrofit on each get() and passing it to the
 * module's provideUserReviewService method, whose result must not be null.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.remote.services.UserReviewApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideUserReviewServiceFactory implements Factory<UserReviewApiService> {
  private final ApiServiceModule module;

  /**
   * Not resolved at construction; each get() fetches the current Retrofit from it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideUserReviewServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserReviewApiService get() {
    // Keeps no result, so repeated calls re-run the module method.
    return provideUserReviewService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideUserReviewServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideUserReviewServiceFactory(module, retrofitProvider);
  }

  public static UserReviewApiService provideUserReviewService(ApiServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException rather than returning null from the
    // module method.
    return Preconditions.checkNotNullFromProvides(instance.provideUserReviewService(retrofit));
  }
}

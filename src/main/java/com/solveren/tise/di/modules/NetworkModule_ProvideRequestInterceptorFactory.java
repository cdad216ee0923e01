/*
 * Provides the RequestInterceptor for Dagger by handing the NetworkModule an AppConfigData, an
 * AndroidIdProvider and SharedPreferences. get() resolves the three Providers in that order and
 * passes the results unchanged to the static provideRequestInterceptor. That method calls the
 * module and throws if the module returns null.
 */
package com.solveren.tise.di.modules;

import android.content.SharedPreferences;

import com.solveren.tise.commons.AndroidIdProvider;
import com.solveren.tise.data.utils.AppConfigData;
import com.solveren.tise.data.utils.interceptors.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final NetworkModule module;

  private final Provider<AppConfigData> appConfigDataProvider;

  private final Provider<AndroidIdProvider> androidIdProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideRequestInterceptorFactory(NetworkModule module,
      Provider<AppConfigData> appConfigDataProvider,
      Provider<AndroidIdProvider> androidIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.appConfigDataProvider = appConfigDataProvider;
    this.androidIdProvider = androidIdProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RequestInterceptor get() {
    // Every call resolves all three Providers again and calls the module again, because nothing is
    // cached in this class.
    return provideRequestInterceptor(module, appConfigDataProvider.get(), androidIdProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideRequestInterceptorFactory create(NetworkModule module,
      Provider<AppConfigData> appConfigDataProvider,
      Provider<AndroidIdProvider> androidIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideRequestInterceptorFactory(module, appConfigDataProvider, androidIdProvider, sharedPreferencesProvider);
  }

  public static RequestInterceptor provideRequestInterceptor(NetworkModule instance,
      AppConfigData appConfigData, AndroidIdProvider androidIdProvider,
      SharedPreferences sharedPreferences) {
    // A null from the module becomes a NullPointerException at this point, so it cannot surface
    // later in whatever consumes the interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestInterceptor(appConfigData, androidIdProvider, sharedPreferences));
  }
}

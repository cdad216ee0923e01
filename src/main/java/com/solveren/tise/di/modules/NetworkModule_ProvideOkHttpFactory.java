/*
 * Builds the OkHttpClient for Dagger from eight dependencies: the request, cookie, connectivity,
 * system-integrity, feature-toggle and re-auth interceptors, an HttpLoggingInterceptor and the
 * Application. Each Provider is held unresolved until get() runs. get() then pulls one value from
 * every Provider and passes them, with the stored NetworkModule, to the static provideOkHttp,
 * which delegates to the module and rejects a null result. This class keeps no client of its own,
 * so every get() call invokes the module method again.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.solveren.tise.data.utils.interceptors.ConnectivityInterceptor;
import com.solveren.tise.data.utils.interceptors.CookieInterceptor;
import com.solveren.tise.data.utils.interceptors.FeatureToggleInterceptor;
import com.solveren.tise.data.utils.interceptors.RequestInterceptor;
import com.solveren.tise.data.utils.interceptors.SystemIntegrityInterceptor;
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Providers are stored in place of instances so that constructing this factory builds no
   * interceptor; each one is resolved only inside get().
   */
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CookieInterceptor> cookieInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<SystemIntegrityInterceptor> systemIntegrityInterceptorProvider;

  private final Provider<ReAuthInterceptor> reAuthInterceptorProvider;

  private final Provider<FeatureToggleInterceptor> featureToggleInterceptorProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores references: no Provider is called and no argument is checked, so a null Provider
   * or module fails only later, when get() dereferences it.
   */
  public NetworkModule_ProvideOkHttpFactory(NetworkModule module,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CookieInterceptor> cookieInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<SystemIntegrityInterceptor> systemIntegrityInterceptorProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider,
      Provider<FeatureToggleInterceptor> featureToggleInterceptorProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.systemIntegrityInterceptorProvider = systemIntegrityInterceptorProvider;
    this.reAuthInterceptorProvider = reAuthInterceptorProvider;
    this.featureToggleInterceptorProvider = featureToggleInterceptorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Providers are queried in parameter order,
    // from the request interceptor to the application. If one throws, the later ones are never
    // queried and no client is built.
    return provideOkHttp(module, requestInterceptorProvider.get(), loggingInterceptorProvider.get(), cookieInterceptorProvider.get(), connectivityInterceptorProvider.get(), systemIntegrityInterceptorProvider.get(), reAuthInterceptorProvider.get(), featureToggleInterceptorProvider.get(), applicationProvider.get());
  }

  /**
   * Does the same as the constructor and gives the component a static entry point.
   */
  public static NetworkModule_ProvideOkHttpFactory create(NetworkModule module,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CookieInterceptor> cookieInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<SystemIntegrityInterceptor> systemIntegrityInterceptorProvider,
      Provider<ReAuthInterceptor> reAuthInterceptorProvider,
      Provider<FeatureToggleInterceptor> featureToggleInterceptorProvider,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideOkHttpFactory(module, requestInterceptorProvider, loggingInterceptorProvider, cookieInterceptorProvider, connectivityInterceptorProvider, systemIntegrityInterceptorProvider, reAuthInterceptorProvider, featureToggleInterceptorProvider, applicationProvider);
  }

  /**
   * Static form for callers that already hold all eight resolved values. It passes them to the
   * module unchanged and in the same order, and keeps the same null check.
   */
  public static OkHttpClient provideOkHttp(NetworkModule instance,
      RequestInterceptor requestInterceptor, HttpLoggingInterceptor loggingInterceptor,
      CookieInterceptor cookieInterceptor, ConnectivityInterceptor connectivityInterceptor,
      SystemIntegrityInterceptor systemIntegrityInterceptor,
      ReAuthInterceptor reAuthInterceptor, FeatureToggleInterceptor featureToggleInterceptor,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so the rest
    // of the graph never sees a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttp(requestInterceptor, loggingInterceptor, cookieInterceptor, connectivityInterceptor, systemIntegrityInterceptor, reAuthInterceptor, featureToggleInterceptor, application));
  }
}

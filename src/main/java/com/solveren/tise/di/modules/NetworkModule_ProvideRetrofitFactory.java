/*
 * Supplies the Retrofit instance for Dagger through NetworkModule.provideRetrofit. It combines an
 * OkHttpClient, AppConfigData, a GsonConverterFactory and a NullValueGsonConverterFactory. get()
 * resolves the four Providers in that order, so asking for a Retrofit first obtains the
 * OkHttpClient. It then passes everything to the static provideRetrofit, which applies the null
 * check to the module's result.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.data.utils.AppConfigData;
import com.solveren.tise.data.utils.converters.NullValueGsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<AppConfigData> appConfigDataProvider;

  /**
   * The two converter factories are injected separately. Retrofit tries converters in the order
   * they are added, and the module decides that order inside provideRetrofit, not this class.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<NullValueGsonConverterFactory> nullValueGsonConverterFactoryProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider, Provider<AppConfigData> appConfigDataProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<NullValueGsonConverterFactory> nullValueGsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.appConfigDataProvider = appConfigDataProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.nullValueGsonConverterFactoryProvider = nullValueGsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Resolution follows the argument list: okHttpProvider.get() runs before the config and
    // converter Providers, and if it throws, those Providers are never queried.
    return provideRetrofit(module, okHttpProvider.get(), appConfigDataProvider.get(), gsonConverterFactoryProvider.get(), nullValueGsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider, Provider<AppConfigData> appConfigDataProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<NullValueGsonConverterFactory> nullValueGsonConverterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpProvider, appConfigDataProvider, gsonConverterFactoryProvider, nullValueGsonConverterFactoryProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttp,
      AppConfigData appConfigData, GsonConverterFactory gsonConverterFactory,
      NullValueGsonConverterFactory nullValueGsonConverterFactory) {
    // Turns a null Retrofit from the module into a NullPointerException here, before any service
    // interface is created from it.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttp, appConfigData, gsonConverterFactory, nullValueGsonConverterFactory));
  }
}

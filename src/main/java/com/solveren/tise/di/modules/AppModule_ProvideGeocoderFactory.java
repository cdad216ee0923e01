/*
 * Supplies an android.location.Geocoder by passing a Context and a Locale, both taken from
 * providers at get() time, to AppModule.provideGeocoder, with a null result rejected by an
 * exception.
 */
package com.solveren.tise.di.modules;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Locale> localeProvider;

  public AppModule_ProvideGeocoderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Geocoder get() {
    // The Context is fetched before the Locale because Java evaluates arguments left to right; if
    // the Context provider throws, the Locale provider is never called.
    return provideGeocoder(module, contextProvider.get(), localeProvider.get());
  }

  public static AppModule_ProvideGeocoderFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    return new AppModule_ProvideGeocoderFactory(module, contextProvider, localeProvider);
  }

  public static Geocoder provideGeocoder(AppModule instance, Context context, Locale locale) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context, locale));
  }
}

/*
 * Provides the Locale binding by calling the module's provideAppLocale method, which takes no
 * inputs, and rejecting a null result.
 */
package com.solveren.tise.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class AppModule_ProvideAppLocaleFactory implements Factory<Locale> {
  private final AppModule module;

  public AppModule_ProvideAppLocaleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    // No providers are involved; each call simply re-invokes the module method.
    return provideAppLocale(module);
  }

  public static AppModule_ProvideAppLocaleFactory create(AppModule module) {
    return new AppModule_ProvideAppLocaleFactory(module);
  }

  public static Locale provideAppLocale(AppModule instance) {
    // A null Locale from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLocale());
  }
}

/*
 * Supplies a DateFormatter by passing a Locale and a StringResourceProvider, both taken from
 * providers when get() runs, to AppModule.provideDateFormatter, and fails if that returns null.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.dateformat.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideDateFormatterFactory implements Factory<DateFormatter> {
  private final AppModule module;

  /**
   * The Locale comes from whatever provider is wired in, so the formatter gets the Locale current
   * at the moment get() is called, not when the factory was built.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public AppModule_ProvideDateFormatterFactory(AppModule module,
      Provider<Locale> localeProvider, Provider<StringResourceProvider> stringResourceProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public DateFormatter get() {
    return provideDateFormatter(module, localeProvider.get(), stringResourceProvider.get());
  }

  public static AppModule_ProvideDateFormatterFactory create(AppModule module,
      Provider<Locale> localeProvider, Provider<StringResourceProvider> stringResourceProvider) {
    return new AppModule_ProvideDateFormatterFactory(module, localeProvider, stringResourceProvider);
  }

  /**
   * Parameters follow the module method's order; locale and string resources pass straight through
   * with no checks here.
   */
  public static DateFormatter provideDateFormatter(AppModule instance, Locale locale,
      StringResourceProvider stringResourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatter(locale, stringResourceProvider));
  }
}

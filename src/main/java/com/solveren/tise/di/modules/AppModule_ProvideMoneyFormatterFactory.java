/*
 * Yields a MoneyFormatter for the Locale supplied by localeProvider. Construction is delegated to
 * AppModule.provideMoneyFormatter, and a null result is refused.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.commons.money.MoneyFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideMoneyFormatterFactory implements Factory<MoneyFormatter> {
  private final AppModule module;

  private final Provider<Locale> localeProvider;

  public AppModule_ProvideMoneyFormatterFactory(AppModule module,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  public MoneyFormatter get() {
    // The Locale is read afresh on every get(), so a formatter built later uses whatever Locale
    // the provider returns at that moment.
    return provideMoneyFormatter(module, localeProvider.get());
  }

  public static AppModule_ProvideMoneyFormatterFactory create(AppModule module,
      Provider<Locale> localeProvider) {
    return new AppModule_ProvideMoneyFormatterFactory(module, localeProvider);
  }

  public static MoneyFormatter provideMoneyFormatter(AppModule instance, Locale locale) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMoneyFormatter(locale));
  }
}

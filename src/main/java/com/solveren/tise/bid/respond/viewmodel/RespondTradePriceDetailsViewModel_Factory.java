/*
 * Creates RespondTradePriceDetailsViewModel instances for Dagger from a single MoneyFormatter
 * provider. get() resolves the formatter and passes it to newInstance, which calls the
 * constructor. create builds the factory from a provider.
 */
package com.solveren.tise.bid.respond.viewmodel;

import com.solveren.tise.commons.money.MoneyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RespondTradePriceDetailsViewModel_Factory implements Factory<RespondTradePriceDetailsViewModel> {
  private final Provider<MoneyFormatter> moneyFormatterProvider;

  public RespondTradePriceDetailsViewModel_Factory(
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  @Override
  public RespondTradePriceDetailsViewModel get() {
    // A formatter is requested from the provider on every call, so its lifetime follows the
    // binding behind that provider.
    return newInstance(moneyFormatterProvider.get());
  }

  public static RespondTradePriceDetailsViewModel_Factory create(
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new RespondTradePriceDetailsViewModel_Factory(moneyFormatterProvider);
  }

  public static RespondTradePriceDetailsViewModel newInstance(MoneyFormatter moneyFormatter) {
    return new RespondTradePriceDetailsViewModel(moneyFormatter);
  }
}

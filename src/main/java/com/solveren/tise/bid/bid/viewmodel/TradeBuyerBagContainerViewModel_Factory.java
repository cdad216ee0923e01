/*
 * Creates a TradeBuyerBagContainerViewModel from two injected dependencies plus a
 * TradeBuyerDataSource that the caller supplies at creation time. The class does not implement
 * Dagger's Factory, because its get() needs that extra argument.
 * TradeBuyerBagContainerViewModel_Factory_Impl adapts it to the view model's own Factory
 * interface.
 */
package com.solveren.tise.bid.bid.viewmodel;

import com.solveren.tise.bid.bid.datasource.TradeBuyerDataSource;
import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.commons.money.MoneyFormatter;

import javax.inject.Provider;

public final class TradeBuyerBagContainerViewModel_Factory {
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  public TradeBuyerBagContainerViewModel_Factory(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  /**
   * Resolves both providers on every call and pairs them with the data source passed in; the data
   * source is not checked for null here, and each call returns a new view model.
   */
  public TradeBuyerBagContainerViewModel get(TradeBuyerDataSource tradeBuyerDataSource) {
    return newInstance(stringResourceProvider.get(), moneyFormatterProvider.get(), tradeBuyerDataSource);
  }

  public static TradeBuyerBagContainerViewModel_Factory create(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new TradeBuyerBagContainerViewModel_Factory(stringResourceProvider, moneyFormatterProvider);
  }

  public static TradeBuyerBagContainerViewModel newInstance(
      StringResourceProvider stringResourceProvider, MoneyFormatter moneyFormatter,
      TradeBuyerDataSource tradeBuyerDataSource) {
    return new TradeBuyerBagContainerViewModel(stringResourceProvider, moneyFormatter, tradeBuyerDataSource);
  }
}

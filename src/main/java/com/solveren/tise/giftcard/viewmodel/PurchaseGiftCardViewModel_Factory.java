/*
 * Builds PurchaseGiftCardViewModel instances from three Providers: user preferences, string
 * resources and a money formatter. get() resolves all three and passes them to newInstance, which
 * calls the view model's constructor in that argument order.
 */
package com.solveren.tise.giftcard.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Caches nothing, so every get() call yields a distinct view model.
 */
public final class PurchaseGiftCardViewModel_Factory implements Factory<PurchaseGiftCardViewModel> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  /**
   * Holds the Providers unresolved; a missing binding only shows up when get() runs.
   */
  public PurchaseGiftCardViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  /**
   * Each call resolves all three Providers again, so two calls produce two view models whose
   * dependencies may or may not be shared, as the Providers decide.
   */
  @Override
  public PurchaseGiftCardViewModel get() {
    return newInstance(userPrefHelperProvider.get(), stringResourceProvider.get(), moneyFormatterProvider.get());
  }

  public static PurchaseGiftCardViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new PurchaseGiftCardViewModel_Factory(userPrefHelperProvider, stringResourceProvider, moneyFormatterProvider);
  }

  /**
   * Lets a caller build the view model from ready values without any Providers; argument order
   * must match the constructor's.
   */
  public static PurchaseGiftCardViewModel newInstance(UserPrefHelper userPrefHelper,
      StringResourceProvider stringResourceProvider, MoneyFormatter moneyFormatter) {
    return new PurchaseGiftCardViewModel(userPrefHelper, stringResourceProvider, moneyFormatter);
  }
}

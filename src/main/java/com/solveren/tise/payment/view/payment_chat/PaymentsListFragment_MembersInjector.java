/*
 * Sets the MoneyFormatter field of a PaymentsListFragment from a single provider. injectMembers
 * asks the provider once per call and delegates to the static injectMoneyFormatter, which can also
 * be called without an instance.
 */
package com.solveren.tise.payment.view.payment_chat;

import com.solveren.tise.commons.money.MoneyFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsListFragment_MembersInjector implements MembersInjector<PaymentsListFragment> {
  private final Provider<MoneyFormatter> moneyFormatterProvider;

  public PaymentsListFragment_MembersInjector(Provider<MoneyFormatter> moneyFormatterProvider) {
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  public static MembersInjector<PaymentsListFragment> create(
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new PaymentsListFragment_MembersInjector(moneyFormatterProvider);
  }

  @Override
  public void injectMembers(PaymentsListFragment instance) {
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  public static void injectMoneyFormatter(PaymentsListFragment instance,
      MoneyFormatter moneyFormatter) {
    // This is a plain assignment with no null check, so a null formatter is stored as given.
    instance.moneyFormatter = moneyFormatter;
  }
}

/*
 * Sets a BidTimelineFragment's injected fields. The base dialog fragment's setter sets the app
 * link parser, and this class's own setter sets the money formatter.
 */
package com.solveren.tise.bid;

import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.components.base.BaseDialogFragment_MembersInjector;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BidTimelineFragment_MembersInjector implements MembersInjector<BidTimelineFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  public BidTimelineFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  public static MembersInjector<BidTimelineFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider, Provider<MoneyFormatter> moneyFormatterProvider) {
    return new BidTimelineFragment_MembersInjector(appLinkParserProvider, moneyFormatterProvider);
  }

  /**
   * Sets the base-class field first and the subclass field second, asking each provider once per
   * call.
   */
  @Override
  public void injectMembers(BidTimelineFragment instance) {
    BaseDialogFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  /**
   * Static, so the formatter can be set without creating an injector object.
   */
  public static void injectMoneyFormatter(BidTimelineFragment instance,
      MoneyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}

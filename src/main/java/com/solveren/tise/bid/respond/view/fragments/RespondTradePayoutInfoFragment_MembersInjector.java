/*
 * Fills the injected fields of a RespondTradePayoutInfoFragment. injectMembers first sets the app
 * link parser through the base fragment's injector, then sets mixpanelTracker directly. Both
 * providers are resolved on every call, so injecting the same fragment twice replaces both fields.
 */
package com.solveren.tise.bid.respond.view.fragments;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RespondTradePayoutInfoFragment_MembersInjector implements MembersInjector<RespondTradePayoutInfoFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public RespondTradePayoutInfoFragment_MembersInjector(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  public static MembersInjector<RespondTradePayoutInfoFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new RespondTradePayoutInfoFragment_MembersInjector(appLinkParserProvider, mixpanelTrackerProvider);
  }

  @Override
  public void injectMembers(RespondTradePayoutInfoFragment instance) {
    // Sets the superclass field before the subclass field, in keeping with Dagger's rule of
    // injecting superclass members first.
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
  }

  /**
   * Public and static so that other injectors can set this single field. It writes the field
   * directly, so mixpanelTracker cannot be private.
   */
  public static void injectMixpanelTracker(RespondTradePayoutInfoFragment instance,
      MixpanelTracker mixpanelTracker) {
    instance.mixpanelTracker = mixpanelTracker;
  }
}

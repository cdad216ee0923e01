package com.solveren.tise.search.topsearch.view;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a SearchResultFragment's injectable fields after the fragment is constructed.
 * injectMembers first sets the app-link parser through the base fragment's injector, then sets the
 * Mixpanel tracker through a static helper. Each value is fetched from its provider at call time,
 * so the fields are set fresh every time injectMembers runs.
 */
public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public SearchResultFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new SearchResultFragment_MembersInjector(appLinkParserProvider, mixpanelTrackerProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The inherited field is set first, through BaseFragment_MembersInjector, so the base-class
    // dependency is handled in one place for every subclass.
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
  }

  public static void injectMixpanelTracker(SearchResultFragment instance,
      MixpanelTracker mixpanelTracker) {
    // This is a direct field write, so mixpanelTracker must stay non-private and visible within
    // this package.
    instance.mixpanelTracker = mixpanelTracker;
  }
}

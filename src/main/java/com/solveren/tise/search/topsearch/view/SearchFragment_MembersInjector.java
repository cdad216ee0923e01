/*
 * Fills a SearchFragment's injectable fields after the fragment is constructed. injectMembers
 * first sets the app-link parser through the base fragment's injector, then sets the string
 * resource provider through a static helper. Each value is fetched from its provider at call time,
 * so the fields are set fresh every time injectMembers runs.
 */
package com.solveren.tise.search.topsearch.view;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public SearchFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new SearchFragment_MembersInjector(appLinkParserProvider, stringResourceProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The inherited field is set first, through BaseFragment_MembersInjector, so the base-class
    // dependency is handled in one place for every subclass.
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectStringResourceProvider(instance, stringResourceProvider.get());
  }

  public static void injectStringResourceProvider(SearchFragment instance,
      StringResourceProvider stringResourceProvider) {
    // This is a direct field write, so stringResourceProvider must stay non-private and visible
    // within this package.
    instance.stringResourceProvider = stringResourceProvider;
  }
}

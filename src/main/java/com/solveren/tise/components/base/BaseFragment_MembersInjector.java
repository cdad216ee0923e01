/*
 * Dagger members injector for BaseFragment. It assigns appLinkParser from the provider when
 * injectMembers runs, so the field is unset until injection happens.
 */
package com.solveren.tise.components.base;

import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  public BaseFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider) {
    return new BaseFragment_MembersInjector(appLinkParserProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectAppLinkParser(instance, appLinkParserProvider.get());
  }

  public static void injectAppLinkParser(BaseFragment instance, IAppLinkParser appLinkParser) {
    // Direct field write; it needs appLinkParser to stay non-private and in this package.
    instance.appLinkParser = appLinkParser;
  }
}

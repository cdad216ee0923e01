/*
 * Dagger members injector for BaseDialogFragment. It fills the appLinkParser field from its
 * provider, so the field is set only after injectMembers runs and not by the constructor.
 */
package com.solveren.tise.components.base;

import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  public BaseDialogFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider) {
    return new BaseDialogFragment_MembersInjector(appLinkParserProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectAppLinkParser(instance, appLinkParserProvider.get());
  }

  public static void injectAppLinkParser(BaseDialogFragment instance,
      IAppLinkParser appLinkParser) {
    // Writes the field directly, so the field must stay accessible from this package.
    instance.appLinkParser = appLinkParser;
  }
}

/*
 * Fills the injected fields of a ReportCommentInputFragment. injectMembers first sets the app link
 * parser through BaseFragment_MembersInjector, which handles the base class field. It then sets
 * userPrefHelper through this class's own static helper. Each call asks both Providers for a
 * value, so the instances received depend on how those Providers are scoped. create() is the
 * static way to build the injector from the two Providers.
 */
package com.solveren.tise.report.view;

import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportCommentInputFragment_MembersInjector implements MembersInjector<ReportCommentInputFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public ReportCommentInputFragment_MembersInjector(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  public static MembersInjector<ReportCommentInputFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new ReportCommentInputFragment_MembersInjector(appLinkParserProvider, userPrefHelperProvider);
  }

  @Override
  public void injectMembers(ReportCommentInputFragment instance) {
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  /**
   * This helper is static, so code holding a UserPrefHelper can set the field without building an
   * injector. It writes the field directly, so userPrefHelper must stay accessible from this
   * package.
   */
  public static void injectUserPrefHelper(ReportCommentInputFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}

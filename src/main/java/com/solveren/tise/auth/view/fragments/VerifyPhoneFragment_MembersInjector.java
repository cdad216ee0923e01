/*
 * Fills the field-injected dependencies of an already constructed VerifyPhoneFragment: the app
 * link parser set through BaseFragment_MembersInjector, and the fragment's own authValidatorUtil
 * field. injectMembers reads one value from each provider. It hands the parser to the base
 * injector before setting the fragment's own field.
 */
package com.solveren.tise.auth.view.fragments;

import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneFragment_MembersInjector implements MembersInjector<VerifyPhoneFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  public VerifyPhoneFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
  }

  public static MembersInjector<VerifyPhoneFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider) {
    return new VerifyPhoneFragment_MembersInjector(appLinkParserProvider, authValidatorUtilProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneFragment instance) {
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    // Each injection calls the provider's get again; this injector keeps no cached value of its
    // own.
    injectAuthValidatorUtil(instance, authValidatorUtilProvider.get());
  }

  /**
   * Static so that this single field can be set from a ready object, without a provider.
   */
  public static void injectAuthValidatorUtil(VerifyPhoneFragment instance,
      AuthValidatorUtil authValidatorUtil) {
    instance.authValidatorUtil = authValidatorUtil;
  }
}

/*
 * Builds ReportInputViewModel instances for Dagger from two Providers, one for a UserPrefHelper
 * and one for a StringResourceProvider. Each get() call asks both Providers for a value and passes
 * them to newInstance, which calls the view model constructor. create() wires the Providers in.
 * newInstance lets callers with both dependencies in hand skip the Providers.
 */
package com.solveren.tise.report.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportInputViewModel_Factory implements Factory<ReportInputViewModel> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public ReportInputViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public ReportInputViewModel get() {
    // The arguments follow the constructor's order: user preferences first, then string resources.
    return newInstance(userPrefHelperProvider.get(), stringResourceProvider.get());
  }

  public static ReportInputViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new ReportInputViewModel_Factory(userPrefHelperProvider, stringResourceProvider);
  }

  public static ReportInputViewModel newInstance(UserPrefHelper userPrefHelper,
      StringResourceProvider stringResourceProvider) {
    return new ReportInputViewModel(userPrefHelper, stringResourceProvider);
  }
}

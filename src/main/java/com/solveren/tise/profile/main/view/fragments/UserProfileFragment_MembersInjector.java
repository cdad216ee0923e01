/*
 * Fills the injectable fields of a UserProfileFragment from five providers. Like the own-profile
 * injector, it assigns superclass fields first, through BaseFragment's and ProfileBaseFragment's
 * setters, and then sets its own preference and file helpers. Unlike that injector, it supplies a
 * FileHelper and none of the photo, Intercom or unseen-count dependencies.
 */
package com.solveren.tise.profile.main.view.fragments;

import com.solveren.tise.components.AppDataResetHandler;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.domain.helpers.FileHelper;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AppDataResetHandler> appDataResetHandlerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public UserProfileFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<FileHelper> fileHelperProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.appDataResetHandlerProvider = appDataResetHandlerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  /**
   * Does the same as the constructor and returns a new injector on each call. The providers are
   * forwarded by position, so their order must match.
   */
  public static MembersInjector<UserProfileFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<FileHelper> fileHelperProvider) {
    return new UserProfileFragment_MembersInjector(appLinkParserProvider, mixpanelTrackerProvider, appDataResetHandlerProvider, userPrefHelperProvider, fileHelperProvider);
  }

  /**
   * Each provider's get() runs once per injection. The assignment order follows the class
   * hierarchy, so fields of BaseFragment and ProfileBaseFragment are set before the ones
   * UserProfileFragment declares.
   */
  @Override
  public void injectMembers(UserProfileFragment instance) {
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    ProfileBaseFragment_MembersInjector.injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
    ProfileBaseFragment_MembersInjector.injectAppDataResetHandler(instance, appDataResetHandlerProvider.get());
    // UserPrefHelper uses a setter from this class, not a shared one, because the assignment goes
    // to UserProfileFragment's own field, separate from OwnProfileFragment's field of the same
    // name.
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
  }

  public static void injectUserPrefHelper(UserProfileFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }

  /**
   * Assigns the field directly, so a null FileHelper is stored without any check.
   */
  public static void injectFileHelper(UserProfileFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }
}

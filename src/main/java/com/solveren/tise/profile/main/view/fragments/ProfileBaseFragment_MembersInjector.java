/*
 * Fills the fields that a ProfileBaseFragment declares, plus the app-link parser it inherits from
 * BaseFragment, from three providers. injectMembers takes one instance from each provider and
 * assigns them superclass first. The two static setters are public, and both the
 * OwnProfileFragment and UserProfileFragment injectors call them, because both fragments share
 * these fields through ProfileBaseFragment.
 */
package com.solveren.tise.profile.main.view.fragments;

import com.solveren.tise.components.AppDataResetHandler;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileBaseFragment_MembersInjector implements MembersInjector<ProfileBaseFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AppDataResetHandler> appDataResetHandlerProvider;

  public ProfileBaseFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.appDataResetHandlerProvider = appDataResetHandlerProvider;
  }

  public static MembersInjector<ProfileBaseFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider) {
    return new ProfileBaseFragment_MembersInjector(appLinkParserProvider, mixpanelTrackerProvider, appDataResetHandlerProvider);
  }

  /**
   * Runs BaseFragment's setter before this class's own. Each provider's get() is called again on
   * every injection, so how each provider was bound decides whether instances are shared.
   */
  @Override
  public void injectMembers(ProfileBaseFragment instance) {
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
    injectAppDataResetHandler(instance, appDataResetHandlerProvider.get());
  }

  /**
   * Assigns the field directly. Because the method is public and static, subclass injectors can
   * fill this same field without creating this injector.
   */
  public static void injectMixpanelTracker(ProfileBaseFragment instance,
      MixpanelTracker mixpanelTracker) {
    instance.mixpanelTracker = mixpanelTracker;
  }

  /**
   * Has no null check, so whatever the provider returned, including null, ends up in the field.
   */
  public static void injectAppDataResetHandler(ProfileBaseFragment instance,
      AppDataResetHandler appDataResetHandler) {
    instance.appDataResetHandler = appDataResetHandler;
  }
}

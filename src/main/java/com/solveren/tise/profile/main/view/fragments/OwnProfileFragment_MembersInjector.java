/*
 * Fills the injectable fields of an OwnProfileFragment from seven providers. The constructor or
 * create() stores the providers. injectMembers then asks each provider for an instance and assigns
 * the results from the most general class down. The app-link parser goes through BaseFragment's
 * injector. The tracker and reset handler go through ProfileBaseFragment's static setters. The
 * last four go through this class's own static setters. Those setters are public and static, so
 * any injector can call them without an instance, as this class does with ProfileBaseFragment's.
 */
package com.solveren.tise.profile.main.view.fragments;

import com.solveren.tise.components.AppDataResetHandler;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.intercom.IntercomHelper;
import com.solveren.tise.domain.managers.UnseenCountsDataManager;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnProfileFragment_MembersInjector implements MembersInjector<OwnProfileFragment> {
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AppDataResetHandler> appDataResetHandlerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<ProfilePhotoUpdater> profilePhotoUpdaterProvider;

  private final Provider<IntercomHelper> intercomHelperProvider;

  private final Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider;

  public OwnProfileFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<ProfilePhotoUpdater> profilePhotoUpdaterProvider,
      Provider<IntercomHelper> intercomHelperProvider,
      Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.appDataResetHandlerProvider = appDataResetHandlerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.profilePhotoUpdaterProvider = profilePhotoUpdaterProvider;
    this.intercomHelperProvider = intercomHelperProvider;
    this.unseenCountsDataManagerProvider = unseenCountsDataManagerProvider;
  }

  /**
   * Does the same as the constructor and returns a new injector on each call. The providers must
   * be passed in the constructor's parameter order, because they are forwarded by position.
   */
  public static MembersInjector<OwnProfileFragment> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<ProfilePhotoUpdater> profilePhotoUpdaterProvider,
      Provider<IntercomHelper> intercomHelperProvider,
      Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider) {
    return new OwnProfileFragment_MembersInjector(appLinkParserProvider, mixpanelTrackerProvider, appDataResetHandlerProvider, userPrefHelperProvider, profilePhotoUpdaterProvider, intercomHelperProvider, unseenCountsDataManagerProvider);
  }

  /**
   * Calls get() on every provider on each run, so whether the fragment gets a shared or a new
   * object depends on how each provider was bound. If a provider throws, the fields assigned
   * before it keep their values and the rest stay unset.
   */
  @Override
  public void injectMembers(OwnProfileFragment instance) {
    // Superclass fields are set first. The parser field belongs to BaseFragment, so its setter
    // comes from that class's injector.
    BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    // The tracker and reset handler are fields of ProfileBaseFragment, so they are assigned
    // through that class's shared setters rather than through setters declared here.
    ProfileBaseFragment_MembersInjector.injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
    ProfileBaseFragment_MembersInjector.injectAppDataResetHandler(instance, appDataResetHandlerProvider.get());
    // The remaining four fields are declared on OwnProfileFragment itself, so this class's own
    // setters handle them.
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectProfilePhotoUpdater(instance, profilePhotoUpdaterProvider.get());
    injectIntercomHelper(instance, intercomHelperProvider.get());
    injectUnseenCountsDataManager(instance, unseenCountsDataManagerProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null argument is stored as it is.
   */
  public static void injectUserPrefHelper(OwnProfileFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }

  public static void injectProfilePhotoUpdater(OwnProfileFragment instance,
      ProfilePhotoUpdater profilePhotoUpdater) {
    instance.profilePhotoUpdater = profilePhotoUpdater;
  }

  public static void injectIntercomHelper(OwnProfileFragment instance,
      IntercomHelper intercomHelper) {
    instance.intercomHelper = intercomHelper;
  }

  public static void injectUnseenCountsDataManager(OwnProfileFragment instance,
      UnseenCountsDataManager unseenCountsDataManager) {
    instance.unseenCountsDataManager = unseenCountsDataManager;
  }
}

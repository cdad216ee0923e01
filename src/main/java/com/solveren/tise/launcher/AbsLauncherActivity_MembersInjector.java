/*
 * Fills the injectable fields of an AbsLauncherActivity from fifteen providers. The constructor or
 * create stores the providers. injectMembers then calls get() on each provider and writes the
 * result into the activity: first the six fields inherited from BaseAppCompatActivity, through
 * that class's injector, then the nine declared on AbsLauncherActivity, through the static inject
 * methods here. The static methods can also set one field directly without a provider. These
 * fields get their values only when injectMembers or the matching inject method runs on the
 * activity.
 */
package com.solveren.tise.launcher;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.components.AppDataResetHandler;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.domain.use_case.UpdateUserLocationUseCase;
import com.solveren.tise.launcher.flows.main.AppLauncherFlow;
import com.solveren.tise.launcher.flows.prompt.FullScreenPromptFlow;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;
import com.solveren.tise.network.connectivity.NetworkConnectivityObserver;
import com.solveren.tise.utils.NotificationServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no per-activity state, only final provider references, so one injector can be used for any
 * number of activities.
 */
public final class AbsLauncherActivity_MembersInjector implements MembersInjector<AbsLauncherActivity> {
  /**
   * None of these providers is called at construction. Each is called once per injectMembers call,
   * in the order the fields are declared.
   */
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<AppLauncherFlow> appLauncherFlowProvider;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<FullScreenPromptFlow> fullScreenPromptFlowProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<GeocoderHelper> geocoderHelperProvider;

  private final Provider<NetworkConnectivityObserver> connectivityObserverProvider;

  private final Provider<NotificationServiceHelper> notificationServiceHelperProvider;

  private final Provider<AppDataResetHandler> appDataResetHandlerProvider;

  private final Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider;

  /**
   * Parameter order fixes which provider feeds which field. All fifteen types differ, so a
   * misplaced argument is a type error rather than a silent swap.
   */
  public AbsLauncherActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AppLauncherFlow> appLauncherFlowProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<FullScreenPromptFlow> fullScreenPromptFlowProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GeocoderHelper> geocoderHelperProvider,
      Provider<NetworkConnectivityObserver> connectivityObserverProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider,
      Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.appLauncherFlowProvider = appLauncherFlowProvider;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.fullScreenPromptFlowProvider = fullScreenPromptFlowProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.geocoderHelperProvider = geocoderHelperProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.notificationServiceHelperProvider = notificationServiceHelperProvider;
    this.appDataResetHandlerProvider = appDataResetHandlerProvider;
    this.updateUserLocationUseCaseProvider = updateUserLocationUseCaseProvider;
  }

  /**
   * Takes the same fifteen providers in the same order as the constructor and returns the new
   * injector typed as MembersInjector.
   */
  public static MembersInjector<AbsLauncherActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AppLauncherFlow> appLauncherFlowProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<FullScreenPromptFlow> fullScreenPromptFlowProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GeocoderHelper> geocoderHelperProvider,
      Provider<NetworkConnectivityObserver> connectivityObserverProvider,
      Provider<NotificationServiceHelper> notificationServiceHelperProvider,
      Provider<AppDataResetHandler> appDataResetHandlerProvider,
      Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider) {
    return new AbsLauncherActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, appLauncherFlowProvider, mixpanelAPIProvider, fullScreenPromptFlowProvider, locationManagerProvider, geocoderHelperProvider, connectivityObserverProvider, notificationServiceHelperProvider, appDataResetHandlerProvider, updateUserLocationUseCaseProvider);
  }

  @Override
  public void injectMembers(AbsLauncherActivity instance) {
    // The six inherited fields are set through BaseAppCompatActivity_MembersInjector's static
    // methods, so how those fields are stored is defined there. They are filled before any
    // subclass field. If a provider's get() throws, injection stops there and every later field
    // keeps whatever value it had.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // The nine subclass fields follow in constructor-parameter order. Each step is a plain
    // assignment that reads no other field, so their order here carries no dependency between
    // them.
    injectAppLauncherFlow(instance, appLauncherFlowProvider.get());
    injectMixpanelAPI(instance, mixpanelAPIProvider.get());
    injectFullScreenPromptFlow(instance, fullScreenPromptFlowProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectGeocoderHelper(instance, geocoderHelperProvider.get());
    injectConnectivityObserver(instance, connectivityObserverProvider.get());
    injectNotificationServiceHelper(instance, notificationServiceHelperProvider.get());
    injectAppDataResetHandler(instance, appDataResetHandlerProvider.get());
    injectUpdateUserLocationUseCase(instance, updateUserLocationUseCaseProvider.get());
  }

  /**
   * Each static inject method is a single field assignment with no null check. Passing null stores
   * null, and calling it again overwrites the earlier value.
   */
  public static void injectAppLauncherFlow(AbsLauncherActivity instance,
      AppLauncherFlow appLauncherFlow) {
    instance.appLauncherFlow = appLauncherFlow;
  }

  /**
   * Sets only the field and makes no call on the passed mixpanelAPI object.
   */
  public static void injectMixpanelAPI(AbsLauncherActivity instance, MixpanelAPI mixpanelAPI) {
    instance.mixpanelAPI = mixpanelAPI;
  }

  public static void injectFullScreenPromptFlow(AbsLauncherActivity instance,
      FullScreenPromptFlow fullScreenPromptFlow) {
    // Like the other setters here, it writes the field directly, so the field must stay
    // non-private for this assignment to compile.
    instance.fullScreenPromptFlow = fullScreenPromptFlow;
  }

  /**
   * LocationManager here is the app's own type from com.solveren.tise.components, not the Android
   * platform class of the same name.
   */
  public static void injectLocationManager(AbsLauncherActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectGeocoderHelper(AbsLauncherActivity instance,
      GeocoderHelper geocoderHelper) {
    instance.geocoderHelper = geocoderHelper;
  }

  /**
   * The method and field are named connectivityObserver while the type is
   * NetworkConnectivityObserver. Renaming the field means renaming this method and its call in
   * injectMembers.
   */
  public static void injectConnectivityObserver(AbsLauncherActivity instance,
      NetworkConnectivityObserver connectivityObserver) {
    instance.connectivityObserver = connectivityObserver;
  }

  public static void injectNotificationServiceHelper(AbsLauncherActivity instance,
      NotificationServiceHelper notificationServiceHelper) {
    instance.notificationServiceHelper = notificationServiceHelper;
  }

  /**
   * Stores the handler reference only. Nothing in this class invokes it or any other injected
   * object.
   */
  public static void injectAppDataResetHandler(AbsLauncherActivity instance,
      AppDataResetHandler appDataResetHandler) {
    instance.appDataResetHandler = appDataResetHandler;
  }

  /**
   * Last field injectMembers sets, so it is the one left unset if any earlier provider throws.
   */
  public static void injectUpdateUserLocationUseCase(AbsLauncherActivity instance,
      UpdateUserLocationUseCase updateUserLocationUseCase) {
    instance.updateUserLocationUseCase = updateUserLocationUseCase;
  }
}

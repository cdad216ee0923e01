/*
 * Fills the dependency fields of a LocationPromptActivity through Dagger's MembersInjector
 * interface. The instance keeps one Provider per dependency, taken in by the constructor or by the
 * static create factory. It calls none of them until injectMembers runs. injectMembers then asks
 * each provider for a value and passes it to a setter. The first six values go to
 * BaseAppCompatActivity_MembersInjector for the base activity's fields, and the last three go to
 * this class's own static setters, which write the activity's fields directly.
 */
package com.solveren.tise.activities;

import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.domain.use_case.UpdateUserLocationUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationPromptActivity_MembersInjector implements MembersInjector<LocationPromptActivity> {
  // All nine provider fields are final and set once in the constructor. The six shared with the
  // base activity come first, followed by the three this class injects itself.
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<GeocoderHelper> geocoderHelperProvider;

  private final Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider;

  // The constructor only stores the providers and makes no get() call, so building the injector
  // creates no dependency.
  public LocationPromptActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<GeocoderHelper> geocoderHelperProvider,
      Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.geocoderHelperProvider = geocoderHelperProvider;
    this.updateUserLocationUseCaseProvider = updateUserLocationUseCaseProvider;
  }

  // Static factory that does the same as the constructor, returning the result typed as the
  // MembersInjector interface.
  public static MembersInjector<LocationPromptActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<GeocoderHelper> geocoderHelperProvider,
      Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider) {
    return new LocationPromptActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, mLocationManagerProvider, geocoderHelperProvider, updateUserLocationUseCaseProvider);
  }

  // Each call invokes every provider's get() once and overwrites the fields, so injecting the same
  // activity twice replaces earlier values with whatever the providers return next. No value is
  // checked for null before it is stored.
  @Override
  public void injectMembers(LocationPromptActivity instance) {
    // The base-class fields are set first, through the base injector's static setters, and the
    // subclass's own three fields follow.
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectGeocoderHelper(instance, geocoderHelperProvider.get());
    injectUpdateUserLocationUseCase(instance, updateUserLocationUseCaseProvider.get());
  }

  // Assigns the field directly, so mLocationManager on the activity must be visible within the
  // package. The setter can also be called on its own, without a provider.
  public static void injectMLocationManager(LocationPromptActivity instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  public static void injectGeocoderHelper(LocationPromptActivity instance,
      GeocoderHelper geocoderHelper) {
    instance.geocoderHelper = geocoderHelper;
  }

  // Same direct assignment as the other two setters, with no check or conversion of the value.
  public static void injectUpdateUserLocationUseCase(LocationPromptActivity instance,
      UpdateUserLocationUseCase updateUserLocationUseCase) {
    instance.updateUserLocationUseCase = updateUserLocationUseCase;
  }
}

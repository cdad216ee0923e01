/*
 * Dagger factory that builds a MixpanelTracker from a MixpanelAPI, a LocationManager and a
 * UserPrefHelper supplied by three providers.
 */
package com.solveren.tise.components;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixpanelTracker_Factory implements Factory<MixpanelTracker> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public MixpanelTracker_Factory(Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public MixpanelTracker get() {
    // Each call asks every provider anew and builds a new tracker, so any sharing of instances
    // depends on the providers.
    return newInstance(mixpanelAPIProvider.get(), locationManagerProvider.get(), userPrefHelperProvider.get());
  }

  public static MixpanelTracker_Factory create(Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new MixpanelTracker_Factory(mixpanelAPIProvider, locationManagerProvider, userPrefHelperProvider);
  }

  /**
   * Builds a tracker straight from ready dependencies, bypassing the providers; get delegates here
   * in constructor-parameter order.
   */
  public static MixpanelTracker newInstance(MixpanelAPI mixpanelAPI,
      LocationManager locationManager, UserPrefHelper userPrefHelper) {
    return new MixpanelTracker(mixpanelAPI, locationManager, userPrefHelper);
  }
}

/*
 * Supplies a MixpanelTracker built by AnalyticsModule's provideMixpanelTracker from three
 * dependencies: a MixpanelAPI, a LocationManager and a UserPrefHelper. Each dependency comes from
 * its own provider. get resolves all three on every call and passes them to the static
 * provideMixpanelTracker method, which rejects a null tracker. create and the constructor take the
 * providers in the same order that get passes their values on.
 */
package com.solveren.tise.di.modules;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideMixpanelTrackerFactory implements Factory<MixpanelTracker> {
  private final AnalyticsModule module;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public AnalyticsModule_ProvideMixpanelTrackerFactory(AnalyticsModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.module = module;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public MixpanelTracker get() {
    // Java evaluates the arguments left to right, so the MixpanelAPI is resolved before the
    // LocationManager, which is resolved before the UserPrefHelper.
    return provideMixpanelTracker(module, mixpanelAPIProvider.get(), locationManagerProvider.get(), userPrefHelperProvider.get());
  }

  public static AnalyticsModule_ProvideMixpanelTrackerFactory create(AnalyticsModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    // Resolves nothing yet; the three providers are consulted only when get runs.
    return new AnalyticsModule_ProvideMixpanelTrackerFactory(module, mixpanelAPIProvider, locationManagerProvider, userPrefHelperProvider);
  }

  public static MixpanelTracker provideMixpanelTracker(AnalyticsModule instance,
      MixpanelAPI mixpanelAPI, LocationManager locationManager, UserPrefHelper userPrefHelper) {
    // Throws NullPointerException if the module returns null, rather than handing null to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideMixpanelTracker(mixpanelAPI, locationManager, userPrefHelper));
  }
}

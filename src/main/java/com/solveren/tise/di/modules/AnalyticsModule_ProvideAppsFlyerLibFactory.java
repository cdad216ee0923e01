/*
 * Supplies an AppsFlyerLib by passing a MixpanelAPI from its provider into AnalyticsModule's
 * provideAppsFlyerLib. Each get asks the provider for the MixpanelAPI and then goes through the
 * static provideAppsFlyerLib method, which rejects a null result.
 */
package com.solveren.tise.di.modules;

import com.appsflyer.AppsFlyerLib;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAppsFlyerLibFactory implements Factory<AppsFlyerLib> {
  private final AnalyticsModule module;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  public AnalyticsModule_ProvideAppsFlyerLibFactory(AnalyticsModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider) {
    this.module = module;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
  }

  @Override
  public AppsFlyerLib get() {
    return provideAppsFlyerLib(module, mixpanelAPIProvider.get());
  }

  /**
   * Wiring entry point; it records the module and provider and resolves nothing yet.
   */
  public static AnalyticsModule_ProvideAppsFlyerLibFactory create(AnalyticsModule module,
      Provider<MixpanelAPI> mixpanelAPIProvider) {
    return new AnalyticsModule_ProvideAppsFlyerLibFactory(module, mixpanelAPIProvider);
  }

  public static AppsFlyerLib provideAppsFlyerLib(AnalyticsModule instance,
      MixpanelAPI mixpanelAPI) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null instead of
    // an AppsFlyerLib.
    return Preconditions.checkNotNullFromProvides(instance.provideAppsFlyerLib(mixpanelAPI));
  }
}

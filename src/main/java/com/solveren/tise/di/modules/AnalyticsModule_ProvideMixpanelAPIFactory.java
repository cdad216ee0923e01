/*
 * Supplies a MixpanelAPI by handing the Application from its provider to AnalyticsModule's
 * provideMixpanelAPI. get resolves the Application on each call and goes through the static
 * provideMixpanelAPI method, which refuses a null result.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideMixpanelAPIFactory implements Factory<MixpanelAPI> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideMixpanelAPIFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MixpanelAPI get() {
    // Each call resolves the Application again and calls the module again, so any reuse of one
    // instance depends on the module or on scoping around this factory.
    return provideMixpanelAPI(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvideMixpanelAPIFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideMixpanelAPIFactory(module, applicationProvider);
  }

  public static MixpanelAPI provideMixpanelAPI(AnalyticsModule instance, Application application) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideMixpanelAPI(application));
  }
}

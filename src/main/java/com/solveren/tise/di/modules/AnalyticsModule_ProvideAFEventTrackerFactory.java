/*
 * Supplies an AppsFlyerEventTracker to the dependency graph by calling AnalyticsModule's
 * provideAFEventTracker with the Application taken from its provider. get pulls the Application on
 * every call and routes through the static provideAFEventTracker, which callers already holding
 * both arguments can use directly.
 */
package com.solveren.tise.di.modules;

import android.app.Application;

import com.solveren.tise.components.AppsFlyerEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAFEventTrackerFactory implements Factory<AppsFlyerEventTracker> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideAFEventTrackerFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppsFlyerEventTracker get() {
    return provideAFEventTracker(module, applicationProvider.get());
  }

  /**
   * Only stores the module and provider, so nothing is resolved until get is called.
   */
  public static AnalyticsModule_ProvideAFEventTrackerFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideAFEventTrackerFactory(module, applicationProvider);
  }

  public static AppsFlyerEventTracker provideAFEventTracker(AnalyticsModule instance,
      Application application) {
    // Throws NullPointerException if the module method returns null, so a null never enters the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAFEventTracker(application));
  }
}

/*
 * Supplies DefaultRouter to Dagger by calling the stored module's provideDefaultRouter on each
 * get(). The static helper lets a component call the module directly while keeping the null check.
 */
package com.solveren.tise.di.modules.appNavigator;

import com.solveren.tise.navigator.router.DefaultRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNavigatorProviderAppModule_ProvideDefaultRouterFactory implements Factory<DefaultRouter> {
  private final AppNavigatorProviderAppModule module;

  public AppNavigatorProviderAppModule_ProvideDefaultRouterFactory(
      AppNavigatorProviderAppModule module) {
    this.module = module;
  }

  @Override
  public DefaultRouter get() {
    return provideDefaultRouter(module);
  }

  public static AppNavigatorProviderAppModule_ProvideDefaultRouterFactory create(
      AppNavigatorProviderAppModule module) {
    return new AppNavigatorProviderAppModule_ProvideDefaultRouterFactory(module);
  }

  public static DefaultRouter provideDefaultRouter(AppNavigatorProviderAppModule instance) {
    // A null router from the module becomes a NullPointerException here, rather than a null
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultRouter());
  }
}

/*
 * Supplies IAppsFlyerLinkParser to Dagger. get() forwards to the static
 * provideAppsFlyerLinkParser, which calls the stored module's no-argument method and fails with a
 * NullPointerException if that method returns null.
 */
package com.solveren.tise.di.modules.appNavigator;

import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNavigatorProviderAppModule_ProvideAppsFlyerLinkParserFactory implements Factory<IAppsFlyerLinkParser> {
  private final AppNavigatorProviderAppModule module;

  public AppNavigatorProviderAppModule_ProvideAppsFlyerLinkParserFactory(
      AppNavigatorProviderAppModule module) {
    this.module = module;
  }

  @Override
  public IAppsFlyerLinkParser get() {
    // Nothing is cached here, and each call asks the module again, so whether the same parser
    // comes back depends on the module or an outer scope.
    return provideAppsFlyerLinkParser(module);
  }

  public static AppNavigatorProviderAppModule_ProvideAppsFlyerLinkParserFactory create(
      AppNavigatorProviderAppModule module) {
    return new AppNavigatorProviderAppModule_ProvideAppsFlyerLinkParserFactory(module);
  }

  public static IAppsFlyerLinkParser provideAppsFlyerLinkParser(
      AppNavigatorProviderAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppsFlyerLinkParser());
  }
}

/*
 * Supplies IAppLinkParser instances to Dagger by delegating to
 * AppNavigatorProviderAppModule.provideAppLinkParser. The factory holds the module and the
 * providers for UserPrefHelper and Context. Each get() pulls a value from both providers, in that
 * order, and passes them to the static helper, which calls the module and rejects a null result.
 * Nothing is cached here, so any scoping must come from whatever wraps this factory.
 */
package com.solveren.tise.di.modules.appNavigator;

import android.content.Context;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNavigatorProviderAppModule_ProvideAppLinkParserFactory implements Factory<IAppLinkParser> {
  private final AppNavigatorProviderAppModule module;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<Context> contextProvider;

  public AppNavigatorProviderAppModule_ProvideAppLinkParserFactory(
      AppNavigatorProviderAppModule module, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAppLinkParser get() {
    return provideAppLinkParser(module, userPrefHelperProvider.get(), contextProvider.get());
  }

  public static AppNavigatorProviderAppModule_ProvideAppLinkParserFactory create(
      AppNavigatorProviderAppModule module, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<Context> contextProvider) {
    return new AppNavigatorProviderAppModule_ProvideAppLinkParserFactory(module, userPrefHelperProvider, contextProvider);
  }

  public static IAppLinkParser provideAppLinkParser(AppNavigatorProviderAppModule instance,
      UserPrefHelper userPrefHelper, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null parser never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLinkParser(userPrefHelper, context));
  }
}

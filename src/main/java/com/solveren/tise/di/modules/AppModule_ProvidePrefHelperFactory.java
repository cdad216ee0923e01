/*
 * Turns a SharedPreferences instance into a UserPrefHelper. get() obtains the preferences from
 * userPreferencesProvider and passes them, with the AppModule, to the static providePrefHelper,
 * which calls the module and rejects null.
 */
package com.solveren.tise.di.modules;

import android.content.SharedPreferences;

import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePrefHelperFactory implements Factory<UserPrefHelper> {
  private final AppModule module;

  /**
   * This is the source of the SharedPreferences handed to the module; which preferences it holds
   * is decided by the binding behind this Provider.
   */
  private final Provider<SharedPreferences> userPreferencesProvider;

  public AppModule_ProvidePrefHelperFactory(AppModule module,
      Provider<SharedPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserPrefHelper get() {
    // The preferences are resolved again on each call before the module method runs.
    return providePrefHelper(module, userPreferencesProvider.get());
  }

  public static AppModule_ProvidePrefHelperFactory create(AppModule module,
      Provider<SharedPreferences> userPreferencesProvider) {
    return new AppModule_ProvidePrefHelperFactory(module, userPreferencesProvider);
  }

  public static UserPrefHelper providePrefHelper(AppModule instance,
      SharedPreferences userPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefHelper(userPreferences));
  }
}

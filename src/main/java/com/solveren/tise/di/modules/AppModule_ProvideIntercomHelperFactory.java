/*
 * Supplies an IntercomHelper by passing the UserPrefHelper from its provider to
 * AppModule.provideIntercomHelper when get() runs, and throws if the module returns null.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.intercom.IntercomHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIntercomHelperFactory implements Factory<IntercomHelper> {
  private final AppModule module;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Only stores the provider; no UserPrefHelper is requested until get() is called, and each get()
   * asks the module for the helper again rather than reusing an earlier result.
   */
  public AppModule_ProvideIntercomHelperFactory(AppModule module,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.module = module;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public IntercomHelper get() {
    return provideIntercomHelper(module, userPrefHelperProvider.get());
  }

  public static AppModule_ProvideIntercomHelperFactory create(AppModule module,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new AppModule_ProvideIntercomHelperFactory(module, userPrefHelperProvider);
  }

  public static IntercomHelper provideIntercomHelper(AppModule instance,
      UserPrefHelper userPrefHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntercomHelper(userPrefHelper));
  }
}

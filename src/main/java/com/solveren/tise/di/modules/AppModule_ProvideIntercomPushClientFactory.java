/*
 * Supplies an IntercomPushClient to the dependency graph by calling
 * AppModule.provideIntercomPushClient, which takes no arguments. Both get() and the static helper
 * follow that one path.
 */
package com.solveren.tise.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.intercom.android.sdk.push.IntercomPushClient;

public final class AppModule_ProvideIntercomPushClientFactory implements Factory<IntercomPushClient> {
  private final AppModule module;

  public AppModule_ProvideIntercomPushClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IntercomPushClient get() {
    return provideIntercomPushClient(module);
  }

  public static AppModule_ProvideIntercomPushClientFactory create(AppModule module) {
    return new AppModule_ProvideIntercomPushClientFactory(module);
  }

  public static IntercomPushClient provideIntercomPushClient(AppModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideIntercomPushClient());
  }
}

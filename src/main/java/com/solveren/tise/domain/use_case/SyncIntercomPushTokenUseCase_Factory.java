/*
 * Builds SyncIntercomPushTokenUseCase instances for injection from the Application and an Intercom
 * push client. get reads both providers on each call and passes their values to newInstance, which
 * calls the constructor. Every get yields a new use case, while the Application and client it
 * receives may be shared objects.
 */
package com.solveren.tise.domain.use_case;

import android.app.Application;

import dagger.internal.Factory;

import io.intercom.android.sdk.push.IntercomPushClient;

import javax.inject.Provider;

public final class SyncIntercomPushTokenUseCase_Factory implements Factory<SyncIntercomPushTokenUseCase> {
  private final Provider<Application> applicationProvider;

  /**
   * Push client from the Intercom Android SDK; this factory only forwards it and never calls it.
   */
  private final Provider<IntercomPushClient> intercomPushClientProvider;

  public SyncIntercomPushTokenUseCase_Factory(Provider<Application> applicationProvider,
      Provider<IntercomPushClient> intercomPushClientProvider) {
    this.applicationProvider = applicationProvider;
    this.intercomPushClientProvider = intercomPushClientProvider;
  }

  @Override
  public SyncIntercomPushTokenUseCase get() {
    return newInstance(applicationProvider.get(), intercomPushClientProvider.get());
  }

  public static SyncIntercomPushTokenUseCase_Factory create(
      Provider<Application> applicationProvider,
      Provider<IntercomPushClient> intercomPushClientProvider) {
    return new SyncIntercomPushTokenUseCase_Factory(applicationProvider, intercomPushClientProvider);
  }

  public static SyncIntercomPushTokenUseCase newInstance(Application application,
      IntercomPushClient intercomPushClient) {
    return new SyncIntercomPushTokenUseCase(application, intercomPushClient);
  }
}

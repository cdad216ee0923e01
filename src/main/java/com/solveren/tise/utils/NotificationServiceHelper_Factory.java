/*
 * Supplies NotificationServiceHelper instances: get() takes a Context from the held provider on
 * each call and builds a new helper through newInstance, so every call returns a fresh object.
 */
package com.solveren.tise.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServiceHelper_Factory implements Factory<NotificationServiceHelper> {
  private final Provider<Context> contextProvider;

  public NotificationServiceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationServiceHelper get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationServiceHelper_Factory create(Provider<Context> contextProvider) {
    return new NotificationServiceHelper_Factory(contextProvider);
  }

  public static NotificationServiceHelper newInstance(Context context) {
    return new NotificationServiceHelper(context);
  }
}

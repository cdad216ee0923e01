/*
 * Creates AdvertFileManager objects from a Context provider. create() or the constructor stores
 * the provider, and get() reads it and passes the value to newInstance.
 */
package com.solveren.tise.createedit.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertFileManager_Factory implements Factory<AdvertFileManager> {
  private final Provider<Context> contextProvider;

  public AdvertFileManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The context is fetched on every call, and newInstance uses new, so each call yields a separate
   * AdvertFileManager.
   */
  @Override
  public AdvertFileManager get() {
    return newInstance(contextProvider.get());
  }

  public static AdvertFileManager_Factory create(Provider<Context> contextProvider) {
    return new AdvertFileManager_Factory(contextProvider);
  }

  public static AdvertFileManager newInstance(Context context) {
    return new AdvertFileManager(context);
  }
}

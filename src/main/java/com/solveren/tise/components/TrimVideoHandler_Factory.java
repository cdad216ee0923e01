/*
 * Dagger factory that builds a TrimVideoHandler from a single Context provider, reading the
 * context afresh on each get.
 */
package com.solveren.tise.components;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrimVideoHandler_Factory implements Factory<TrimVideoHandler> {
  private final Provider<Context> contextProvider;

  public TrimVideoHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrimVideoHandler get() {
    return newInstance(contextProvider.get());
  }

  public static TrimVideoHandler_Factory create(Provider<Context> contextProvider) {
    return new TrimVideoHandler_Factory(contextProvider);
  }

  /**
   * Builds a handler directly from a given context without using a provider.
   */
  public static TrimVideoHandler newInstance(Context context) {
    return new TrimVideoHandler(context);
  }
}

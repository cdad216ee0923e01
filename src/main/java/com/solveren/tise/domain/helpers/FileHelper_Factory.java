/*
 * Builds FileHelper instances for injection. Each get call asks the context and Gson providers for
 * a value and hands both, in that order, to newInstance, which calls the FileHelper constructor.
 * The static create and newInstance build the factory or the helper directly.
 */
package com.solveren.tise.domain.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileHelper_Factory implements Factory<FileHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public FileHelper_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileHelper get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static FileHelper_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new FileHelper_Factory(contextProvider, gsonProvider);
  }

  public static FileHelper newInstance(Context context, Gson gson) {
    return new FileHelper(context, gson);
  }
}

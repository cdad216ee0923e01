/*
 * Builds FilePrefHelper instances for injection. get fetches SharedPreferences from the stored
 * provider on every call and passes it to newInstance, which calls the constructor. The static
 * create and newInstance build the factory or a helper without an instance of this class.
 */
package com.solveren.tise.domain.helpers;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilePrefHelper_Factory implements Factory<FilePrefHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FilePrefHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FilePrefHelper get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static FilePrefHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FilePrefHelper_Factory(sharedPreferencesProvider);
  }

  public static FilePrefHelper newInstance(SharedPreferences sharedPreferences) {
    return new FilePrefHelper(sharedPreferences);
  }
}

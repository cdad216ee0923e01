/*
 * Creates DraftHelper objects for Dagger from four providers: SharedPreferences, a user preference
 * helper, a Gson instance and a MixpanelTracker. get reads each provider once, in field order, and
 * passes the results to newInstance, which calls the DraftHelper constructor. No instance is
 * cached here, so every get yields a new DraftHelper.
 */
package com.solveren.tise.create.helper;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftHelper_Factory implements Factory<DraftHelper> {
  /**
   * DraftHelper receives whichever SharedPreferences binding the graph wires to this provider;
   * this factory does not choose or open a preferences file.
   */
  private final Provider<SharedPreferences> draftPreferencesProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  public DraftHelper_Factory(Provider<SharedPreferences> draftPreferencesProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<Gson> gsonProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    this.draftPreferencesProvider = draftPreferencesProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.gsonProvider = gsonProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
  }

  /**
   * Each call triggers all four providers, so any object a provider builds on demand is built
   * again here.
   */
  @Override
  public DraftHelper get() {
    return newInstance(draftPreferencesProvider.get(), userPrefHelperProvider.get(), gsonProvider.get(), mixpanelTrackerProvider.get());
  }

  public static DraftHelper_Factory create(
      Provider<SharedPreferences> draftPreferencesProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<Gson> gsonProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider) {
    return new DraftHelper_Factory(draftPreferencesProvider, userPrefHelperProvider, gsonProvider, mixpanelTrackerProvider);
  }

  /**
   * Static entry point for callers that already hold all four dependencies.
   */
  public static DraftHelper newInstance(SharedPreferences draftPreferences,
      UserPrefHelper userPrefHelper, Gson gson, MixpanelTracker mixpanelTracker) {
    return new DraftHelper(draftPreferences, userPrefHelper, gson, mixpanelTracker);
  }
}

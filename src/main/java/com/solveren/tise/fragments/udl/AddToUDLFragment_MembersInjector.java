/*
 * Fills three fields of an AddToUDLFragment, the event tracker, the UDL repository and the user
 * preference helper, from Providers held since construction. injectMembers fetches one value from
 * each Provider per call and assigns it through the static setters below. Those setters write
 * package-visible fields directly, so the fragment's fields must stay non-private and in this
 * package.
 */
package com.solveren.tise.fragments.udl;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UDLRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToUDLFragment_MembersInjector implements MembersInjector<AddToUDLFragment> {
  private final Provider<AppsFlyerEventTracker> afEventTrackerProvider;

  private final Provider<UDLRepository> udlRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Stores the Providers without calling them; resolution waits until a fragment is injected.
   */
  public AddToUDLFragment_MembersInjector(Provider<AppsFlyerEventTracker> afEventTrackerProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.afEventTrackerProvider = afEventTrackerProvider;
    this.udlRepositoryProvider = udlRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  /**
   * Returns a new injector over the given Providers, typed as the MembersInjector interface.
   */
  public static MembersInjector<AddToUDLFragment> create(
      Provider<AppsFlyerEventTracker> afEventTrackerProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new AddToUDLFragment_MembersInjector(afEventTrackerProvider, udlRepositoryProvider, userPrefHelperProvider);
  }

  /**
   * Calls get() on every Provider each time, so injecting two fragments asks each Provider twice.
   */
  @Override
  public void injectMembers(AddToUDLFragment instance) {
    injectAfEventTracker(instance, afEventTrackerProvider.get());
    injectUdlRepository(instance, udlRepositoryProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  /**
   * Plain field assignment with no null check; the static setters can also be used one at a time.
   */
  public static void injectAfEventTracker(AddToUDLFragment instance,
      AppsFlyerEventTracker afEventTracker) {
    instance.afEventTracker = afEventTracker;
  }

  public static void injectUdlRepository(AddToUDLFragment instance, UDLRepository udlRepository) {
    instance.udlRepository = udlRepository;
  }

  public static void injectUserPrefHelper(AddToUDLFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}

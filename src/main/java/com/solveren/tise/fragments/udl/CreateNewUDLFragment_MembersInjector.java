/*
 * Fills three fields of a CreateNewUDLFragment, the event tracker, the UDL repository and the user
 * preference helper, from Providers kept since construction. Each injectMembers call takes one
 * value from each Provider and hands it to a static setter, which assigns the field directly. It
 * mirrors the AddToUDLFragment injector field for field, so adding a dependency to one fragment
 * does not change the other.
 */
package com.solveren.tise.fragments.udl;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UDLRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewUDLFragment_MembersInjector implements MembersInjector<CreateNewUDLFragment> {
  private final Provider<AppsFlyerEventTracker> afEventTrackerProvider;

  private final Provider<UDLRepository> udlRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Keeps the Providers unresolved; nothing is fetched until injectMembers is called.
   */
  public CreateNewUDLFragment_MembersInjector(Provider<AppsFlyerEventTracker> afEventTrackerProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.afEventTrackerProvider = afEventTrackerProvider;
    this.udlRepositoryProvider = udlRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  /**
   * Static entry point returning a new injector over the given Providers.
   */
  public static MembersInjector<CreateNewUDLFragment> create(
      Provider<AppsFlyerEventTracker> afEventTrackerProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new CreateNewUDLFragment_MembersInjector(afEventTrackerProvider, udlRepositoryProvider, userPrefHelperProvider);
  }

  /**
   * Asks each Provider once per call, in tracker, repository, preference helper order, and stores
   * each result on the instance.
   */
  @Override
  public void injectMembers(CreateNewUDLFragment instance) {
    injectAfEventTracker(instance, afEventTrackerProvider.get());
    injectUdlRepository(instance, udlRepositoryProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  public static void injectAfEventTracker(CreateNewUDLFragment instance,
      AppsFlyerEventTracker afEventTracker) {
    instance.afEventTracker = afEventTracker;
  }

  /**
   * Direct assignment means the target field must be visible from this package; null values are
   * stored without complaint.
   */
  public static void injectUdlRepository(CreateNewUDLFragment instance,
      UDLRepository udlRepository) {
    instance.udlRepository = udlRepository;
  }

  public static void injectUserPrefHelper(CreateNewUDLFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }
}

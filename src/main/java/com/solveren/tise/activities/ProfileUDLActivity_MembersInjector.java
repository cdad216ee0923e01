/*
 * Injects the dependencies of a ProfileUDLActivity by implementing Dagger's MembersInjector. The
 * constructor and create only capture nine providers. injectMembers pulls one value from each and
 * routes the first six to BaseAppCompatActivity_MembersInjector for fields held through the base
 * activity. It passes the remaining three to this class's static setters for udlRepository,
 * createListSubscriptionUseCase and deleteListSubscriptionUseCase. Each setter is a single direct
 * field write, so it can also be called by itself.
 */
package com.solveren.tise.activities;

import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.repo.UDLRepository;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.domain.use_case.subscription.CreateListSubscriptionUseCase;
import com.solveren.tise.domain.use_case.subscription.DeleteListSubscriptionUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileUDLActivity_MembersInjector implements MembersInjector<ProfileUDLActivity> {
  // Final providers, each fixed at construction. The order of the fields, constructor parameters
  // and create parameters matches.
  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  // The first of the three providers whose values this class assigns through its own setters.
  private final Provider<UDLRepository> udlRepositoryProvider;

  private final Provider<CreateListSubscriptionUseCase> createListSubscriptionUseCaseProvider;

  private final Provider<DeleteListSubscriptionUseCase> deleteListSubscriptionUseCaseProvider;

  // The constructor stores references only. Providers are not queried until injectMembers.
  public ProfileUDLActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<UDLRepository> udlRepositoryProvider,
      Provider<CreateListSubscriptionUseCase> createListSubscriptionUseCaseProvider,
      Provider<DeleteListSubscriptionUseCase> deleteListSubscriptionUseCaseProvider) {
    this.appLinkParserProvider = appLinkParserProvider;
    this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
    this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.udlRepositoryProvider = udlRepositoryProvider;
    this.createListSubscriptionUseCaseProvider = createListSubscriptionUseCaseProvider;
    this.deleteListSubscriptionUseCaseProvider = deleteListSubscriptionUseCaseProvider;
  }

  // Static factory passing its nine arguments unchanged and in order to the constructor.
  public static MembersInjector<ProfileUDLActivity> create(
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigTracker> sprigTrackerProvider,
      Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<UDLRepository> udlRepositoryProvider,
      Provider<CreateListSubscriptionUseCase> createListSubscriptionUseCaseProvider,
      Provider<DeleteListSubscriptionUseCase> deleteListSubscriptionUseCaseProvider) {
    return new ProfileUDLActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, udlRepositoryProvider, createListSubscriptionUseCaseProvider, deleteListSubscriptionUseCaseProvider);
  }

  // Invokes every provider's get() exactly once per call, with no null check on the results. A
  // second call on the same activity replaces all nine fields.
  @Override
  public void injectMembers(ProfileUDLActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
    BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
    // Runs after all six base-class setters, so the base fields are already set when the subclass
    // fields are written.
    injectUdlRepository(instance, udlRepositoryProvider.get());
    injectCreateListSubscriptionUseCase(instance, createListSubscriptionUseCaseProvider.get());
    injectDeleteListSubscriptionUseCase(instance, deleteListSubscriptionUseCaseProvider.get());
  }

  // Assigns the field in place, so udlRepository on the activity must be reachable from this
  // package.
  public static void injectUdlRepository(ProfileUDLActivity instance, UDLRepository udlRepository) {
    instance.udlRepository = udlRepository;
  }

  // Direct write of createListSubscriptionUseCase, usable on its own without a provider.
  public static void injectCreateListSubscriptionUseCase(ProfileUDLActivity instance,
      CreateListSubscriptionUseCase createListSubscriptionUseCase) {
    instance.createListSubscriptionUseCase = createListSubscriptionUseCase;
  }

  // Direct write of deleteListSubscriptionUseCase, the last field set by injectMembers.
  public static void injectDeleteListSubscriptionUseCase(ProfileUDLActivity instance,
      DeleteListSubscriptionUseCase deleteListSubscriptionUseCase) {
    instance.deleteListSubscriptionUseCase = deleteListSubscriptionUseCase;
  }
}

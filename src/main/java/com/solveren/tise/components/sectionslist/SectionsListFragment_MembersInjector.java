/*
 * Sets thirteen dependency fields on a SectionsListFragment: trackers, subscription and advert use
 * cases, an app-link parser, location and user sources, and helpers for the list's delegates, data
 * providers and video players. Providers are stored once at construction. Each injectMembers call
 * fetches one value from every provider and passes it to the matching static setter, which writes
 * the fragment field directly. The setters are independent, so the order of assignment carries no
 * dependency, and the only state kept between calls is the set of providers.
 */
package com.solveren.tise.components.sectionslist;

import com.solveren.tise.components.AdvertTracker;
import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.sectionslist.managers.dataproviders.SectionManagerDataProviderInjector;
import com.solveren.tise.components.sectionslist.provider.SectionsListDelegatesManagerProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.domain.use_case.DeleteAdvertByShortIdUseCase;
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase;
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.utils.ExoPlayerReferenceTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionsListFragment_MembersInjector implements MembersInjector<SectionsListFragment> {
  /**
   * Each field holds a Provider rather than a value, so every lookup waits until injectMembers and
   * is repeated on each call.
   */
  private final Provider<AdvertTracker> advertTrackerProvider;

  private final Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider;

  private final Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider;

  private final Provider<IAppLinkParser> appLinkParserProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * This is a Provider of a SectionsListDelegatesManagerProvider, so get() returns that
   * provider-type object, which the fragment keeps as is.
   */
  private final Provider<SectionsListDelegatesManagerProvider> sectionsListDelegatesManagerProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<ExoPlayerReferenceTracker> exoPlayerReferenceTrackerProvider;

  /**
   * get() on this yields the SectionManagerDataProviderInjector object itself, which the fragment
   * stores for its own later use.
   */
  private final Provider<SectionManagerDataProviderInjector> sectionManagerDataProviderInjectorProvider;

  private final Provider<DeleteAdvertByShortIdUseCase> deleteAdvertByShortIdUseCaseProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two arguments in swapped positions
   * fails to compile rather than wiring a field to the wrong dependency.
   */
  public SectionsListFragment_MembersInjector(Provider<AdvertTracker> advertTrackerProvider,
      Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
      Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider,
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SectionsListDelegatesManagerProvider> sectionsListDelegatesManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<ExoPlayerReferenceTracker> exoPlayerReferenceTrackerProvider,
      Provider<SectionManagerDataProviderInjector> sectionManagerDataProviderInjectorProvider,
      Provider<DeleteAdvertByShortIdUseCase> deleteAdvertByShortIdUseCaseProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.advertTrackerProvider = advertTrackerProvider;
    this.createUserSubscriptionUseCaseProvider = createUserSubscriptionUseCaseProvider;
    this.deleteUserSubscriptionUseCaseProvider = deleteUserSubscriptionUseCaseProvider;
    this.appLinkParserProvider = appLinkParserProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sectionsListDelegatesManagerProvider = sectionsListDelegatesManagerProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.exoPlayerReferenceTrackerProvider = exoPlayerReferenceTrackerProvider;
    this.sectionManagerDataProviderInjectorProvider = sectionManagerDataProviderInjectorProvider;
    this.deleteAdvertByShortIdUseCaseProvider = deleteAdvertByShortIdUseCaseProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.appsFlyerEventTrackerProvider = appsFlyerEventTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory taking the same thirteen parameters in the same order. It only forwards them to
   * the constructor and holds nothing itself.
   */
  public static MembersInjector<SectionsListFragment> create(
      Provider<AdvertTracker> advertTrackerProvider,
      Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
      Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider,
      Provider<IAppLinkParser> appLinkParserProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SectionsListDelegatesManagerProvider> sectionsListDelegatesManagerProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<ExoPlayerReferenceTracker> exoPlayerReferenceTrackerProvider,
      Provider<SectionManagerDataProviderInjector> sectionManagerDataProviderInjectorProvider,
      Provider<DeleteAdvertByShortIdUseCase> deleteAdvertByShortIdUseCaseProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SectionsListFragment_MembersInjector(advertTrackerProvider, createUserSubscriptionUseCaseProvider, deleteUserSubscriptionUseCaseProvider, appLinkParserProvider, locationManagerProvider, sectionsListDelegatesManagerProvider, userPrefHelperProvider, exoPlayerReferenceTrackerProvider, sectionManagerDataProviderInjectorProvider, deleteAdvertByShortIdUseCaseProvider, mixpanelTrackerProvider, appsFlyerEventTrackerProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(SectionsListFragment instance) {
    // The thirteen get() calls run one after another. If one provider throws, the fields set
    // before it keep their new values and the ones after it are left as they were, so the fragment
    // can end up only partly injected.
    injectAdvertTracker(instance, advertTrackerProvider.get());
    injectCreateUserSubscriptionUseCase(instance, createUserSubscriptionUseCaseProvider.get());
    injectDeleteUserSubscriptionUseCase(instance, deleteUserSubscriptionUseCaseProvider.get());
    injectAppLinkParser(instance, appLinkParserProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    // The value passed in comes from the provider's get(), not the Provider wrapper itself.
    injectSectionsListDelegatesManagerProvider(instance, sectionsListDelegatesManagerProvider.get());
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
    injectExoPlayerReferenceTracker(instance, exoPlayerReferenceTrackerProvider.get());
    injectSectionManagerDataProviderInjector(instance, sectionManagerDataProviderInjectorProvider.get());
    injectDeleteAdvertByShortIdUseCase(instance, deleteAdvertByShortIdUseCaseProvider.get());
    injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
    injectAppsFlyerEventTracker(instance, appsFlyerEventTrackerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * This setter and every one below write the field directly, with no null or duplicate check.
   * Calling it again overwrites the previous value, and the fragment field must be visible from
   * this package.
   */
  public static void injectAdvertTracker(SectionsListFragment instance, AdvertTracker advertTracker) {
    instance.advertTracker = advertTracker;
  }

  /**
   * Because the setter is static and public, tests or other code can set this one use case without
   * running the full injection.
   */
  public static void injectCreateUserSubscriptionUseCase(SectionsListFragment instance,
      CreateUserSubscriptionUseCase createUserSubscriptionUseCase) {
    instance.createUserSubscriptionUseCase = createUserSubscriptionUseCase;
  }

  public static void injectDeleteUserSubscriptionUseCase(SectionsListFragment instance,
      DeleteUserSubscriptionUseCase deleteUserSubscriptionUseCase) {
    instance.deleteUserSubscriptionUseCase = deleteUserSubscriptionUseCase;
  }

  /**
   * Typed as the IAppLinkParser interface, so whichever implementation the binding supplies is
   * stored unchanged.
   */
  public static void injectAppLinkParser(SectionsListFragment instance,
      IAppLinkParser appLinkParser) {
    instance.appLinkParser = appLinkParser;
  }

  /**
   * Stores the provider's result as is. Whether fragments share one LocationManager depends on how
   * that binding is scoped.
   */
  public static void injectLocationManager(SectionsListFragment instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * Sets the fragment field of the same name, so the stored value is the
   * SectionsListDelegatesManagerProvider object, not a Provider wrapper.
   */
  public static void injectSectionsListDelegatesManagerProvider(SectionsListFragment instance,
      SectionsListDelegatesManagerProvider sectionsListDelegatesManagerProvider) {
    instance.sectionsListDelegatesManagerProvider = sectionsListDelegatesManagerProvider;
  }

  public static void injectUserPrefHelper(SectionsListFragment instance,
      UserPrefHelper userPrefHelper) {
    instance.userPrefHelper = userPrefHelper;
  }

  /**
   * If the binding is scoped, every fragment injected through it holds the same tracker instance.
   */
  public static void injectExoPlayerReferenceTracker(SectionsListFragment instance,
      ExoPlayerReferenceTracker exoPlayerReferenceTracker) {
    instance.exoPlayerReferenceTracker = exoPlayerReferenceTracker;
  }

  public static void injectSectionManagerDataProviderInjector(SectionsListFragment instance,
      SectionManagerDataProviderInjector sectionManagerDataProviderInjector) {
    instance.sectionManagerDataProviderInjector = sectionManagerDataProviderInjector;
  }

  /**
   * Takes an already built use case, so the fragment never constructs it or chooses its
   * dependencies.
   */
  public static void injectDeleteAdvertByShortIdUseCase(SectionsListFragment instance,
      DeleteAdvertByShortIdUseCase deleteAdvertByShortIdUseCase) {
    instance.deleteAdvertByShortIdUseCase = deleteAdvertByShortIdUseCase;
  }

  /**
   * Same direct-write pattern as the other setters; only the field type and name differ.
   */
  public static void injectMixpanelTracker(SectionsListFragment instance,
      MixpanelTracker mixpanelTracker) {
    instance.mixpanelTracker = mixpanelTracker;
  }

  /**
   * injectMembers calls this second to last, after the Mixpanel tracker has been set.
   */
  public static void injectAppsFlyerEventTracker(SectionsListFragment instance,
      AppsFlyerEventTracker appsFlyerEventTracker) {
    instance.appsFlyerEventTracker = appsFlyerEventTracker;
  }

  /**
   * The last assignment made by injectMembers. When it runs, all twelve other fields from this
   * injector have already been written.
   */
  public static void injectUserRepository(SectionsListFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

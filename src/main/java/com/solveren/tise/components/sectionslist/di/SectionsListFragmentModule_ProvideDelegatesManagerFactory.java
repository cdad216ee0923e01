/*
 * Supplies a SectionsListDelegatesManagerProvider by passing a fragment and nine other
 * dependencies to SectionsListFragmentModule.provideDelegatesManager. The constructor or create
 * stores the module and ten providers, one for each module argument. Each get call asks every
 * provider for a value, in parameter order, and passes the values through the static
 * provideDelegatesManager, which refuses a null result. No instance is kept between calls, so
 * every get runs the module method again and queries all ten providers again.
 */
package com.solveren.tise.components.sectionslist.di;

import androidx.fragment.app.Fragment;

import com.solveren.tise.commons.money.MoneyFormatter;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.sectionslist.managers.dataproviders.SectionManagerDataProviderInjector;
import com.solveren.tise.components.sectionslist.provider.SectionsListDelegatesManagerProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.dateformat.DateFormatter;
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2;
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase;
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase;
import com.solveren.tise.utils.ExoPlayerReferenceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SectionsListFragmentModule_ProvideDelegatesManagerFactory implements Factory<SectionsListDelegatesManagerProvider> {
  /**
   * The module is held as an instance because provideDelegatesManager is an instance method on it,
   * not a static one.
   */
  private final SectionsListFragmentModule module;

  /**
   * The fragment obtained here is the first argument the module receives, so the manager is tied
   * to whichever fragment the graph supplies when get is called.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<ExoPlayerReferenceTracker> exoPlayerReferenceTrackerProvider;

  private final Provider<MoneyFormatter> moneyFormatterProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider;

  private final Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider;

  /**
   * This is the same type that ProvideSectionManagerDataProviderInjectorFactory produces, so one
   * module's output feeds the other's input.
   */
  private final Provider<SectionManagerDataProviderInjector> sectionManagerDataProviderInjectorProvider;

  private final Provider<AdOverlayDataManagerV2> adOverlayDataManagerV2Provider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  /**
   * Only stores references and calls no provider here, so nothing is resolved until the first get;
   * a null provider would only fail then, as a NullPointerException on its get call.
   */
  public SectionsListFragmentModule_ProvideDelegatesManagerFactory(
      SectionsListFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<ExoPlayerReferenceTracker> exoPlayerReferenceTrackerProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
      Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider,
      Provider<SectionManagerDataProviderInjector> sectionManagerDataProviderInjectorProvider,
      Provider<AdOverlayDataManagerV2> adOverlayDataManagerV2Provider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.exoPlayerReferenceTrackerProvider = exoPlayerReferenceTrackerProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.createUserSubscriptionUseCaseProvider = createUserSubscriptionUseCaseProvider;
    this.deleteUserSubscriptionUseCaseProvider = deleteUserSubscriptionUseCaseProvider;
    this.sectionManagerDataProviderInjectorProvider = sectionManagerDataProviderInjectorProvider;
    this.adOverlayDataManagerV2Provider = adOverlayDataManagerV2Provider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public SectionsListDelegatesManagerProvider get() {
    // Java evaluates the ten provider.get() calls left to right before the module runs, so a
    // provider that throws stops the chain and the module is never invoked; for example, if the
    // date formatter provider fails, the subscription use cases, injector, overlay manager and
    // preferences are never requested.
    return provideDelegatesManager(module, fragmentProvider.get(), mixpanelTrackerProvider.get(), exoPlayerReferenceTrackerProvider.get(), moneyFormatterProvider.get(), dateFormatterProvider.get(), createUserSubscriptionUseCaseProvider.get(), deleteUserSubscriptionUseCaseProvider.get(), sectionManagerDataProviderInjectorProvider.get(), adOverlayDataManagerV2Provider.get(), userPrefHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eleven arguments in the same order.
   */
  public static SectionsListFragmentModule_ProvideDelegatesManagerFactory create(
      SectionsListFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<ExoPlayerReferenceTracker> exoPlayerReferenceTrackerProvider,
      Provider<MoneyFormatter> moneyFormatterProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
      Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider,
      Provider<SectionManagerDataProviderInjector> sectionManagerDataProviderInjectorProvider,
      Provider<AdOverlayDataManagerV2> adOverlayDataManagerV2Provider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new SectionsListFragmentModule_ProvideDelegatesManagerFactory(module, fragmentProvider, mixpanelTrackerProvider, exoPlayerReferenceTrackerProvider, moneyFormatterProvider, dateFormatterProvider, createUserSubscriptionUseCaseProvider, deleteUserSubscriptionUseCaseProvider, sectionManagerDataProviderInjectorProvider, adOverlayDataManagerV2Provider, userPrefHelperProvider);
  }

  /**
   * Lets a caller that already holds concrete values skip the providers; the arguments reach the
   * module unchanged and in the same order.
   */
  public static SectionsListDelegatesManagerProvider provideDelegatesManager(
      SectionsListFragmentModule instance, Fragment fragment, MixpanelTracker mixpanelTracker,
      ExoPlayerReferenceTracker exoPlayerReferenceTracker, MoneyFormatter moneyFormatter,
      DateFormatter dateFormatter,
      CreateUserSubscriptionUseCase createUserSubscriptionUseCase,
      DeleteUserSubscriptionUseCase deleteUserSubscriptionUseCase,
      SectionManagerDataProviderInjector sectionManagerDataProviderInjector,
      AdOverlayDataManagerV2 adOverlayDataManagerV2, UserPrefHelper userPrefHelper) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so callers of this method or of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDelegatesManager(fragment, mixpanelTracker, exoPlayerReferenceTracker, moneyFormatter, dateFormatter, createUserSubscriptionUseCase, deleteUserSubscriptionUseCase, sectionManagerDataProviderInjector, adOverlayDataManagerV2, userPrefHelper));
  }
}

/*
 * Supplies a ConfigDataManager through Dagger by pulling thirteen dependencies from their
 * providers and passing them, in a fixed order, to AppModule.provideConfigDataManager. get()
 * resolves every provider at call time, so nothing is built when the factory is constructed or
 * created. The static provideConfigDataManager can also be called directly with ready instances. A
 * null return from the module method is turned into an exception by
 * Preconditions.checkNotNullFromProvides rather than being injected.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.domain.analytics.sprig.sampler.SprigSampler;
import com.solveren.tise.domain.helpers.FileHelper;
import com.solveren.tise.domain.helpers.FilePrefHelper;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.UnseenCountsDataManager;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.managers.config.ConfigDataManager;
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.repo.CommonsRepository;
import com.solveren.tise.domain.repo.MembershipRepository;
import com.solveren.tise.domain.repo.MiscellaneousRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideConfigDataManagerFactory implements Factory<ConfigDataManager> {
  /**
   * Module instance whose provideConfigDataManager does the real construction; this factory only
   * gathers its arguments.
   */
  private final AppModule module;

  /**
   * Each provider field is final and set once in the constructor; get() may run many times, and
   * each call fetches values from these providers afresh.
   */
  private final Provider<CommonsRepository> commonsRepositoryProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Only the CoroutineDispatcher type is requested here, so which dispatcher arrives depends on
   * how the provider was wired; its place as the fourth argument is what routes it to the module's
   * mainDispatcher parameter.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<FilePrefHelper> filePrefHelperProvider;

  private final Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  private final Provider<MiscellaneousRepository> miscellaneousRepositoryProvider;

  private final Provider<SessionDataManager> sessionDataManagerProvider;

  private final Provider<SprigSampler> sprigSamplerProvider;

  private final Provider<AdOverlayDataManagerV2> overlayDataManagerV2Provider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs; the
   * parameter order must match create and the static provide method.
   */
  public AppModule_ProvideConfigDataManagerFactory(AppModule module,
      Provider<CommonsRepository> commonsRepositoryProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<FileHelper> fileHelperProvider,
      Provider<FilePrefHelper> filePrefHelperProvider,
      Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<MiscellaneousRepository> miscellaneousRepositoryProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigSampler> sprigSamplerProvider,
      Provider<AdOverlayDataManagerV2> overlayDataManagerV2Provider) {
    this.module = module;
    this.commonsRepositoryProvider = commonsRepositoryProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.filePrefHelperProvider = filePrefHelperProvider;
    this.unseenCountsDataManagerProvider = unseenCountsDataManagerProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.miscellaneousRepositoryProvider = miscellaneousRepositoryProvider;
    this.sessionDataManagerProvider = sessionDataManagerProvider;
    this.sprigSamplerProvider = sprigSamplerProvider;
    this.overlayDataManagerV2Provider = overlayDataManagerV2Provider;
  }

  /**
   * Every call builds a ConfigDataManager through the module again; this factory keeps no instance
   * between calls.
   */
  @Override
  public ConfigDataManager get() {
    // Arguments are evaluated left to right, so the providers are queried in the order listed; any
    // provider that creates its object on demand does so in that order, and an exception from one
    // stops the later ones from being called.
    return provideConfigDataManager(module, commonsRepositoryProvider.get(), membershipRepositoryProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), userPrefHelperProvider.get(), fileHelperProvider.get(), filePrefHelperProvider.get(), unseenCountsDataManagerProvider.get(), categoriesDataManagerProvider.get(), miscellaneousRepositoryProvider.get(), sessionDataManagerProvider.get(), sprigSamplerProvider.get(), overlayDataManagerV2Provider.get());
  }

  /**
   * Static entry point that only forwards to the constructor, so the two must keep the same
   * parameter list and order.
   */
  public static AppModule_ProvideConfigDataManagerFactory create(AppModule module,
      Provider<CommonsRepository> commonsRepositoryProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<FileHelper> fileHelperProvider,
      Provider<FilePrefHelper> filePrefHelperProvider,
      Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<MiscellaneousRepository> miscellaneousRepositoryProvider,
      Provider<SessionDataManager> sessionDataManagerProvider,
      Provider<SprigSampler> sprigSamplerProvider,
      Provider<AdOverlayDataManagerV2> overlayDataManagerV2Provider) {
    return new AppModule_ProvideConfigDataManagerFactory(module, commonsRepositoryProvider, membershipRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider, userPrefHelperProvider, fileHelperProvider, filePrefHelperProvider, unseenCountsDataManagerProvider, categoriesDataManagerProvider, miscellaneousRepositoryProvider, sessionDataManagerProvider, sprigSamplerProvider, overlayDataManagerV2Provider);
  }

  /**
   * Calls the module with already resolved instances, bypassing the providers; if the module
   * returns null, checkNotNullFromProvides throws a NullPointerException instead of letting null
   * reach the injection site.
   */
  public static ConfigDataManager provideConfigDataManager(AppModule instance,
      CommonsRepository commonsRepository, MembershipRepository membershipRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      UserPrefHelper userPrefHelper, FileHelper fileHelper, FilePrefHelper filePrefHelper,
      UnseenCountsDataManager unseenCountsDataManager,
      CategoriesDataManager categoriesDataManager, MiscellaneousRepository miscellaneousRepository,
      SessionDataManager sessionDataManager, SprigSampler sprigSampler,
      AdOverlayDataManagerV2 overlayDataManagerV2) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigDataManager(commonsRepository, membershipRepository, coroutineScope, mainDispatcher, userPrefHelper, fileHelper, filePrefHelper, unseenCountsDataManager, categoriesDataManager, miscellaneousRepository, sessionDataManager, sprigSampler, overlayDataManagerV2));
  }
}

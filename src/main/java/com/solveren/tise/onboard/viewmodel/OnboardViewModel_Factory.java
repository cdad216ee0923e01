/*
 * Creates OnboardViewModel instances from fourteen dependencies. These include repositories for
 * onboarding, users, auth, commons and file uploads, a cache directory File, a coroutine
 * dispatcher and several helpers. The constructor and create() only store Provider references.
 * Nothing is resolved until get() runs: it asks each provider once, in field order, and forwards
 * the results to newInstance, which passes them to the OnboardViewModel constructor in the same
 * order. The field list, the three parameter lists and the get() call must therefore change
 * together when a dependency is added, removed or reordered.
 */
package com.solveren.tise.onboard.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.create.helper.DraftHelper;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.dateformat.DateFormatter;
import com.solveren.tise.domain.repo.AuthRepository;
import com.solveren.tise.domain.repo.CommonsRepository;
import com.solveren.tise.domain.repo.FileUploadRepository;
import com.solveren.tise.domain.repo.OnboardRepository;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnboardViewModel_Factory implements Factory<OnboardViewModel> {
  private final Provider<OnboardRepository> onboardRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CommonsRepository> commonsRepositoryProvider;

  /**
   * Unlike its siblings, the name has no Provider suffix, yet it still wraps its type in a
   * Provider, so get() yields a StringResourceProvider.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * No qualifier appears on this File, so whichever binding the graph holds for a bare File
   * decides which directory the view model receives as its cache directory.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<DraftHelper> draftHelperProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider;

  private final Provider<BrandsDataManager> brandsDataManagerProvider;

  /**
   * No qualifier is shown on this dispatcher either, so the dispatcher bound to the bare type is
   * what reaches the view model's main-dispatcher parameter.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  /**
   * Only stores the providers. Nothing is resolved or checked here, so a binding that fails at
   * lookup shows up on the first get(), not at construction.
   */
  public OnboardViewModel_Factory(Provider<OnboardRepository> onboardRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CommonsRepository> commonsRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<File> cacheDirProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.onboardRepositoryProvider = onboardRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.commonsRepositoryProvider = commonsRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.draftHelperProvider = draftHelperProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.appsFlyerEventTrackerProvider = appsFlyerEventTrackerProvider;
    this.brandsDataManagerProvider = brandsDataManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public OnboardViewModel get() {
    // Arguments are evaluated left to right, so the fourteen providers are called in declaration
    // order on every invocation. If one throws, the rest are skipped and no view model is created.
    // Each call yields a new OnboardViewModel, because the factory keeps no instance.
    return newInstance(onboardRepositoryProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), commonsRepositoryProvider.get(), stringResourceProvider.get(), cacheDirProvider.get(), fileUploadRepositoryProvider.get(), draftHelperProvider.get(), userPrefHelperProvider.get(), appsFlyerEventTrackerProvider.get(), brandsDataManagerProvider.get(), mainDispatcherProvider.get(), authValidatorUtilProvider.get(), dateFormatterProvider.get());
  }

  /**
   * Static entry that mirrors the constructor and takes the providers in exactly the same order.
   */
  public static OnboardViewModel_Factory create(
      Provider<OnboardRepository> onboardRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CommonsRepository> commonsRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<File> cacheDirProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<DraftHelper> draftHelperProvider, Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<AppsFlyerEventTracker> appsFlyerEventTrackerProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new OnboardViewModel_Factory(onboardRepositoryProvider, userRepositoryProvider, authRepositoryProvider, commonsRepositoryProvider, stringResourceProvider, cacheDirProvider, fileUploadRepositoryProvider, draftHelperProvider, userPrefHelperProvider, appsFlyerEventTrackerProvider, brandsDataManagerProvider, mainDispatcherProvider, authValidatorUtilProvider, dateFormatterProvider);
  }

  /**
   * Builds the view model from already resolved values without touching any provider. All fourteen
   * parameter types differ, so a misordered argument here fails to compile rather than silently
   * passing the wrong dependency.
   */
  public static OnboardViewModel newInstance(OnboardRepository onboardRepository,
      UserRepository userRepository, AuthRepository authRepository,
      CommonsRepository commonsRepository, StringResourceProvider stringResourceProvider,
      File cacheDir, FileUploadRepository fileUploadRepository, DraftHelper draftHelper,
      UserPrefHelper userPrefHelper, AppsFlyerEventTracker appsFlyerEventTracker,
      BrandsDataManager brandsDataManager, CoroutineDispatcher mainDispatcher,
      AuthValidatorUtil authValidatorUtil, DateFormatter dateFormatter) {
    return new OnboardViewModel(onboardRepository, userRepository, authRepository, commonsRepository, stringResourceProvider, cacheDir, fileUploadRepository, draftHelper, userPrefHelper, appsFlyerEventTracker, brandsDataManager, mainDispatcher, authValidatorUtil, dateFormatter);
  }
}

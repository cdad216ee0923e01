/*
 * Builds OwnProfileViewModel instances from seven providers. The constructor stores the providers.
 * get() asks each provider for an instance and passes the results to newInstance, which holds the
 * only call to the view-model constructor. create() and newInstance are static, so a caller can
 * get a reusable factory or build one view model directly from dependencies it already holds.
 */
package com.solveren.tise.profile.main.viewmodel;

import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AdminRepository;
import com.solveren.tise.domain.repo.PromptsRepository;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase;
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnProfileViewModel_Factory implements Factory<OwnProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PromptsRepository> promptsRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider;

  private final Provider<DismissPromptUseCase> dismissPromptUseCaseProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AdminRepository> adminRepositoryProvider;

  public OwnProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PromptsRepository> promptsRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider,
      Provider<DismissPromptUseCase> dismissPromptUseCaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AdminRepository> adminRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.promptsRepositoryProvider = promptsRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.handlePromptActionUseCaseProvider = handlePromptActionUseCaseProvider;
    this.dismissPromptUseCaseProvider = dismissPromptUseCaseProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.adminRepositoryProvider = adminRepositoryProvider;
  }

  /**
   * Returns a new view model on every call, since this class caches nothing. Providers are called
   * in argument order, so if one throws, the later ones are never called and no view model is
   * built.
   */
  @Override
  public OwnProfileViewModel get() {
    // The argument order must match OwnProfileViewModel's constructor: user repository, prompts
    // repository, preferences, prompt-action use case, dismiss use case, location manager, admin
    // repository.
    return newInstance(userRepositoryProvider.get(), promptsRepositoryProvider.get(), userPrefHelperProvider.get(), handlePromptActionUseCaseProvider.get(), dismissPromptUseCaseProvider.get(), locationManagerProvider.get(), adminRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor and returns a new factory on each call.
   */
  public static OwnProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PromptsRepository> promptsRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<HandlePromptActionUseCase> handlePromptActionUseCaseProvider,
      Provider<DismissPromptUseCase> dismissPromptUseCaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AdminRepository> adminRepositoryProvider) {
    return new OwnProfileViewModel_Factory(userRepositoryProvider, promptsRepositoryProvider, userPrefHelperProvider, handlePromptActionUseCaseProvider, dismissPromptUseCaseProvider, locationManagerProvider, adminRepositoryProvider);
  }

  /**
   * Uses no providers and passes the given values straight to the constructor. Because get() goes
   * through this method, a change to the view model's constructor only needs to be made here.
   */
  public static OwnProfileViewModel newInstance(UserRepository userRepository,
      PromptsRepository promptsRepository, UserPrefHelper userPrefHelper,
      HandlePromptActionUseCase handlePromptActionUseCase,
      DismissPromptUseCase dismissPromptUseCase, LocationManager locationManager,
      AdminRepository adminRepository) {
    return new OwnProfileViewModel(userRepository, promptsRepository, userPrefHelper, handlePromptActionUseCase, dismissPromptUseCase, locationManager, adminRepository);
  }
}

/*
 * Builds AdvertDetailsViewModel instances for Dagger from four providers: an advert repository, a
 * coroutine dispatcher, a user preference helper and a string resource provider. The constructor
 * or create stores the providers. get then pulls one value from each and passes them to
 * newInstance, which calls the view model constructor directly.
 */
package com.solveren.tise.advert.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdvertDetailsViewModel_Factory implements Factory<AdvertDetailsViewModel> {
  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public AdvertDetailsViewModel_Factory(Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public AdvertDetailsViewModel get() {
    // Every call asks each provider again and builds a new view model, so whether dependencies are
    // shared depends on the providers' own scoping. The argument order must match the view model
    // constructor.
    return newInstance(advertRepositoryProvider.get(), mainDispatcherProvider.get(), userPrefHelperProvider.get(), stringResourceProvider.get());
  }

  public static AdvertDetailsViewModel_Factory create(
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new AdvertDetailsViewModel_Factory(advertRepositoryProvider, mainDispatcherProvider, userPrefHelperProvider, stringResourceProvider);
  }

  /**
   * Lets callers build the view model from ready objects without going through any providers.
   */
  public static AdvertDetailsViewModel newInstance(AdvertRepository advertRepository,
      CoroutineDispatcher mainDispatcher, UserPrefHelper userPrefHelper,
      StringResourceProvider stringResourceProvider) {
    return new AdvertDetailsViewModel(advertRepository, mainDispatcher, userPrefHelper, stringResourceProvider);
  }
}

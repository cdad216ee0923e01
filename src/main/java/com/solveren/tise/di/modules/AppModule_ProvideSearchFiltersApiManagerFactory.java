/*
 * Builds the SearchFiltersApiManagerProvider binding from six inputs: a coroutine scope, an
 * AdvertRepository, a main dispatcher, a UserPrefHelper, a StringResourceProvider and a
 * LocationDataProvider. Each input arrives as a Provider stored at construction. get() resolves
 * all of them before calling the static provideSearchFiltersApiManager. That method hands the
 * values to AppModule.provideSearchFiltersApiManager and throws NullPointerException if the module
 * returns null.
 */
package com.solveren.tise.di.modules;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.LocationDataProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider;
import com.solveren.tise.domain.repo.AdvertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The bound type is SearchFiltersApiManagerProvider, while the module method and the static helper
 * are named provideSearchFiltersApiManager; both refer to this one binding.
 */
public final class AppModule_ProvideSearchFiltersApiManagerFactory implements Factory<SearchFiltersApiManagerProvider> {
  private final AppModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPrefHelper> userPrefeHelperProvider;

  /**
   * This field and locationDataProvider drop the usual Provider suffix in their names, but both
   * hold Providers of those types, not the objects themselves.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  public AppModule_ProvideSearchFiltersApiManagerFactory(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefeHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocationDataProvider> locationDataProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPrefeHelperProvider = userPrefeHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.locationDataProvider = locationDataProvider;
  }

  @Override
  public SearchFiltersApiManagerProvider get() {
    // All six Providers are called on every get(), in parameter order, and the results go straight
    // to the module with no caching in this class.
    return provideSearchFiltersApiManager(module, coroutineScopeProvider.get(), advertRepositoryProvider.get(), mainDispatcherProvider.get(), userPrefeHelperProvider.get(), stringResourceProvider.get(), locationDataProvider.get());
  }

  public static AppModule_ProvideSearchFiltersApiManagerFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPrefHelper> userPrefeHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocationDataProvider> locationDataProvider) {
    return new AppModule_ProvideSearchFiltersApiManagerFactory(module, coroutineScopeProvider, advertRepositoryProvider, mainDispatcherProvider, userPrefeHelperProvider, stringResourceProvider, locationDataProvider);
  }

  public static SearchFiltersApiManagerProvider provideSearchFiltersApiManager(AppModule instance,
      CoroutineScope coroutineScope, AdvertRepository advertRepository,
      CoroutineDispatcher mainDispatcher, UserPrefHelper userPrefeHelper,
      StringResourceProvider stringResourceProvider, LocationDataProvider locationDataProvider) {
    // The argument order mirrors the module method: scope, repository, dispatcher, prefs helper,
    // strings, location. Each argument has a distinct type, so a mismatched order would not
    // compile.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchFiltersApiManager(coroutineScope, advertRepository, mainDispatcher, userPrefeHelper, stringResourceProvider, locationDataProvider));
  }
}

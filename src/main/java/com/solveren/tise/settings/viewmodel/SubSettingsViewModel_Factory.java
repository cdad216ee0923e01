/*
 * Creates SubSettingsViewModel instances from five dependencies: a user repository, a
 * user-preference helper, brand and category data managers, and a string-resource provider. The
 * constructor or the static create method captures one Provider for each. get() pulls one value
 * from every provider and hands them to newInstance, which calls the view model's constructor, so
 * each get() returns a fresh object. newInstance can also be called with values directly, skipping
 * the providers.
 */
package com.solveren.tise.settings.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.category.CategoriesDataManager;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubSettingsViewModel_Factory implements Factory<SubSettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<BrandsDataManager> brandsDataManagerProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  // Named without the Provider suffix the other fields carry, yet it too holds a Provider, whose
  // get() yields the StringResourceProvider.
  private final Provider<StringResourceProvider> stringResourceProvider;

  public SubSettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.brandsDataManagerProvider = brandsDataManagerProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  // Values are read in constructor-parameter order. If one provider's get() throws, the later
  // providers are not consulted and no view model is built.
  @Override
  public SubSettingsViewModel get() {
    return newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get(), brandsDataManagerProvider.get(), categoriesDataManagerProvider.get(), stringResourceProvider.get());
  }

  public static SubSettingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<BrandsDataManager> brandsDataManagerProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new SubSettingsViewModel_Factory(userRepositoryProvider, userPrefHelperProvider, brandsDataManagerProvider, categoriesDataManagerProvider, stringResourceProvider);
  }

  public static SubSettingsViewModel newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper, BrandsDataManager brandsDataManager,
      CategoriesDataManager categoriesDataManager, StringResourceProvider stringResourceProvider) {
    return new SubSettingsViewModel(userRepository, userPrefHelper, brandsDataManager, categoriesDataManager, stringResourceProvider);
  }
}

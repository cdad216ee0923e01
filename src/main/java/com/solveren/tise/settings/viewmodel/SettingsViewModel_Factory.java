/*
 * Creates SettingsViewModel instances from a UserRepository and a UserPrefHelper. The two
 * providers are held from construction. Each get() pulls one value from each provider and passes
 * both to newInstance, which calls the constructor directly, so every get() produces a new view
 * model.
 */
package com.solveren.tise.settings.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(userRepositoryProvider.get(), userPrefHelperProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new SettingsViewModel_Factory(userRepositoryProvider, userPrefHelperProvider);
  }

  // Builds the view model without providers, passing both arguments in constructor order with no
  // null check.
  public static SettingsViewModel newInstance(UserRepository userRepository,
      UserPrefHelper userPrefHelper) {
    return new SettingsViewModel(userRepository, userPrefHelper);
  }
}

/*
 * Builds UserProfileViewModel instances from four providers: user, chat, location and admin. get()
 * takes one value from each provider and passes them to newInstance, which holds the only
 * constructor call. create() is a static way to build the factory that does the same as the
 * constructor.
 */
package com.solveren.tise.profile.main.viewmodel;

import com.solveren.tise.components.LocationManager;
import com.solveren.tise.domain.repo.AdminRepository;
import com.solveren.tise.domain.repo.ChatRepository;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AdminRepository> adminRepositoryProvider;

  public UserProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AdminRepository> adminRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.adminRepositoryProvider = adminRepositoryProvider;
  }

  /**
   * Returns a new view model on each call, since nothing is cached here. If any provider throws,
   * the exception propagates before the constructor runs.
   */
  @Override
  public UserProfileViewModel get() {
    return newInstance(userRepositoryProvider.get(), chatRepositoryProvider.get(), locationManagerProvider.get(), adminRepositoryProvider.get());
  }

  public static UserProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AdminRepository> adminRepositoryProvider) {
    return new UserProfileViewModel_Factory(userRepositoryProvider, chatRepositoryProvider, locationManagerProvider, adminRepositoryProvider);
  }

  /**
   * The argument order must stay in step with UserProfileViewModel's constructor. All four values
   * are passed through unchanged.
   */
  public static UserProfileViewModel newInstance(UserRepository userRepository,
      ChatRepository chatRepository, LocationManager locationManager,
      AdminRepository adminRepository) {
    return new UserProfileViewModel(userRepository, chatRepository, locationManager, adminRepository);
  }
}

/*
 * Supplies NotificationsViewModel instances to Dagger. It holds three providers, for the user
 * repository, the unseen-counts manager and the date formatter. Each get() pulls one value from
 * every provider and passes them to newInstance, which calls the constructor in that fixed order.
 * The factory caches nothing, so repeated calls give distinct view models, and any reuse of the
 * dependencies is left to the providers.
 */
package com.solveren.tise.notifications.viewmodel;

import com.solveren.tise.domain.helpers.dateformat.DateFormatter;
import com.solveren.tise.domain.managers.UnseenCountsDataManager;
import com.solveren.tise.domain.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public NotificationsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.unseenCountsDataManagerProvider = unseenCountsDataManagerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order.
    // If one throws, the later ones are not asked and no view model is built.
    return newInstance(userRepositoryProvider.get(), unseenCountsDataManagerProvider.get(), dateFormatterProvider.get());
  }

  /**
   * Static entry that mirrors the constructor and takes the providers in the same order.
   */
  public static NotificationsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new NotificationsViewModel_Factory(userRepositoryProvider, unseenCountsDataManagerProvider, dateFormatterProvider);
  }

  /**
   * Builds the view model from already resolved dependencies without touching any provider.
   */
  public static NotificationsViewModel newInstance(UserRepository userRepository,
      UnseenCountsDataManager unseenCountsDataManager, DateFormatter dateFormatter) {
    return new NotificationsViewModel(userRepository, unseenCountsDataManager, dateFormatter);
  }
}

/*
 * Builds ReviewUserFlowViewModel instances for Dagger from ten Providers, one for each constructor
 * dependency. The constructor and the static create() only store the providers. Each get() call
 * asks every provider for a value and passes the results, in constructor order, to newInstance,
 * which calls the ViewModel constructor directly. newInstance can also be called with ready-made
 * values and skips the providers entirely. The factory holds no other state, so whether repeated
 * get() calls share dependency objects depends only on what each Provider returns.
 */
package com.solveren.tise.review.viewmodel;

import com.solveren.tise.commons.StringResourceProvider;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.AdvertRepository;
import com.solveren.tise.domain.repo.ChatRepository;
import com.solveren.tise.domain.repo.PaymentRepository;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.domain.repo.UserReviewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReviewUserFlowViewModel_Factory implements Factory<ReviewUserFlowViewModel> {
  /**
   * Providers are kept rather than resolved values, so dependencies are looked up when get() runs,
   * not when the factory is created.
   */
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<AdvertRepository> advertRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserReviewRepository> userReviewRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  /**
   * Supplies the CoroutineDispatcher passed as the ViewModel's mainDispatcher argument; which
   * dispatcher that is depends on how it is bound.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SprigTracker> sprigTrackerProvider;

  /**
   * Stores the providers without calling get() on any of them, so creating the factory does no
   * dependency work.
   */
  public ReviewUserFlowViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserReviewRepository> userReviewRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SprigTracker> sprigTrackerProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userReviewRepositoryProvider = userReviewRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.sprigTrackerProvider = sprigTrackerProvider;
  }

  @Override
  public ReviewUserFlowViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in the listed
    // order; if any provider throws, no ViewModel is constructed.
    return newInstance(userPrefHelperProvider.get(), mixpanelTrackerProvider.get(), advertRepositoryProvider.get(), userRepositoryProvider.get(), chatRepositoryProvider.get(), userReviewRepositoryProvider.get(), paymentRepositoryProvider.get(), stringResourceProvider.get(), mainDispatcherProvider.get(), sprigTrackerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; every call returns a new factory rather than
   * a shared one.
   */
  public static ReviewUserFlowViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<AdvertRepository> advertRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserReviewRepository> userReviewRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SprigTracker> sprigTrackerProvider) {
    return new ReviewUserFlowViewModel_Factory(userPrefHelperProvider, mixpanelTrackerProvider, advertRepositoryProvider, userRepositoryProvider, chatRepositoryProvider, userReviewRepositoryProvider, paymentRepositoryProvider, stringResourceProvider, mainDispatcherProvider, sprigTrackerProvider);
  }

  /**
   * Passes the values straight to the constructor in the same order, for example to build the
   * ViewModel from hand-made dependencies without any Provider.
   */
  public static ReviewUserFlowViewModel newInstance(UserPrefHelper userPrefHelper,
      MixpanelTracker mixpanelTracker, AdvertRepository advertRepository,
      UserRepository userRepository, ChatRepository chatRepository,
      UserReviewRepository userReviewRepository, PaymentRepository paymentRepository,
      StringResourceProvider stringResourceProvider, CoroutineDispatcher mainDispatcher,
      SprigTracker sprigTracker) {
    return new ReviewUserFlowViewModel(userPrefHelper, mixpanelTracker, advertRepository, userRepository, chatRepository, userReviewRepository, paymentRepository, stringResourceProvider, mainDispatcher, sprigTracker);
  }
}

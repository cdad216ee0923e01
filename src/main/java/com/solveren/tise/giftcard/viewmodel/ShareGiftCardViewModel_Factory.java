/*
 * Builds ShareGiftCardViewModel instances from three Providers: user preferences, the gift card
 * repository and an auth validator. get() resolves all three and passes them to newInstance, which
 * calls the constructor in that order.
 */
package com.solveren.tise.giftcard.viewmodel;

import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.GiftCardRepository;
import com.solveren.tise.utils.validator.AuthValidatorUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance cache; every get() returns a new view model.
 */
public final class ShareGiftCardViewModel_Factory implements Factory<ShareGiftCardViewModel> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<GiftCardRepository> giftCardRepositoryProvider;

  private final Provider<AuthValidatorUtil> authValidatorUtilProvider;

  /**
   * Stores the Providers only; resolution, and any binding failure, waits until get().
   */
  public ShareGiftCardViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<GiftCardRepository> giftCardRepositoryProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.giftCardRepositoryProvider = giftCardRepositoryProvider;
    this.authValidatorUtilProvider = authValidatorUtilProvider;
  }

  /**
   * Calls each Provider on every invocation, so repeated calls rebuild the view model with freshly
   * resolved arguments.
   */
  @Override
  public ShareGiftCardViewModel get() {
    return newInstance(userPrefHelperProvider.get(), giftCardRepositoryProvider.get(), authValidatorUtilProvider.get());
  }

  public static ShareGiftCardViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<GiftCardRepository> giftCardRepositoryProvider,
      Provider<AuthValidatorUtil> authValidatorUtilProvider) {
    return new ShareGiftCardViewModel_Factory(userPrefHelperProvider, giftCardRepositoryProvider, authValidatorUtilProvider);
  }

  /**
   * Builds the view model from already resolved values; the argument order must match the
   * constructor's.
   */
  public static ShareGiftCardViewModel newInstance(UserPrefHelper userPrefHelper,
      GiftCardRepository giftCardRepository, AuthValidatorUtil authValidatorUtil) {
    return new ShareGiftCardViewModel(userPrefHelper, giftCardRepository, authValidatorUtil);
  }
}

/*
 * Builds RespondTradeDeliveryViewModel instances for Dagger. get() resolves a UserPrefHelper and a
 * Gson from the providers held since construction and passes both to newInstance, which calls the
 * view-model constructor. The static create method wraps a pair of providers in a new factory.
 */
package com.solveren.tise.bid.respond.viewmodel;

import com.google.gson.Gson;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RespondTradeDeliveryViewModel_Factory implements Factory<RespondTradeDeliveryViewModel> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  private final Provider<Gson> gsonProvider;

  public RespondTradeDeliveryViewModel_Factory(Provider<UserPrefHelper> userPrefHelperProvider,
      Provider<Gson> gsonProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RespondTradeDeliveryViewModel get() {
    // Both providers are asked again on every call, so whether the helper and Gson are shared or
    // fresh depends on how those bindings are scoped, not on this factory.
    return newInstance(userPrefHelperProvider.get(), gsonProvider.get());
  }

  public static RespondTradeDeliveryViewModel_Factory create(
      Provider<UserPrefHelper> userPrefHelperProvider, Provider<Gson> gsonProvider) {
    return new RespondTradeDeliveryViewModel_Factory(userPrefHelperProvider, gsonProvider);
  }

  public static RespondTradeDeliveryViewModel newInstance(UserPrefHelper userPrefHelper,
      Gson gson) {
    return new RespondTradeDeliveryViewModel(userPrefHelper, gson);
  }
}

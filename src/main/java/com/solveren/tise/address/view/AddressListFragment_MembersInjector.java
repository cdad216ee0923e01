/*
 * Fills the userPrefHelper field of an AddressListFragment. injectMembers takes a UserPrefHelper
 * from the provider kept since construction and passes it to the static injectUserPrefHelper,
 * which writes the field.
 */
package com.solveren.tise.address.view;

import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListFragment_MembersInjector implements MembersInjector<AddressListFragment> {
  private final Provider<UserPrefHelper> userPrefHelperProvider;

  public AddressListFragment_MembersInjector(Provider<UserPrefHelper> userPrefHelperProvider) {
    this.userPrefHelperProvider = userPrefHelperProvider;
  }

  public static MembersInjector<AddressListFragment> create(
      Provider<UserPrefHelper> userPrefHelperProvider) {
    return new AddressListFragment_MembersInjector(userPrefHelperProvider);
  }

  @Override
  public void injectMembers(AddressListFragment instance) {
    // Asks the provider on each call, so whether fragments share one UserPrefHelper depends on how
    // that provider is bound.
    injectUserPrefHelper(instance, userPrefHelperProvider.get());
  }

  public static void injectUserPrefHelper(AddressListFragment instance,
      UserPrefHelper userPrefHelper) {
    // Writes the field directly, so userPrefHelper must stay visible within this package; a second
    // call overwrites the earlier value.
    instance.userPrefHelper = userPrefHelper;
  }
}

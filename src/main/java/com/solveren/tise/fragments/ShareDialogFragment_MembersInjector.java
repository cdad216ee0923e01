/*
 * Sets the preferences-helper field of a ShareDialogFragment from a Dagger provider: create or the
 * constructor stores the provider, and injectMembers resolves it and assigns the value through the
 * static setter.
 */
package com.solveren.tise.fragments;

import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialogFragment_MembersInjector implements MembersInjector<ShareDialogFragment> {
    private final Provider<UserPrefHelper> userPrefHelperProvider;

    public ShareDialogFragment_MembersInjector(Provider<UserPrefHelper> userPrefHelperProvider) {
        this.userPrefHelperProvider = userPrefHelperProvider;
    }

    public static MembersInjector<ShareDialogFragment> create(
            Provider<UserPrefHelper> userPrefHelperProvider) {
        return new ShareDialogFragment_MembersInjector(userPrefHelperProvider);
    }

    @Override
    public void injectMembers(ShareDialogFragment instance) {
        // The provider is queried on every call, so a second injection replaces the helper already
        // held.
        injectUserPrefHelper(instance, userPrefHelperProvider.get());
    }

    public static void injectUserPrefHelper(ShareDialogFragment instance,
                                            UserPrefHelper userPrefHelper) {
        instance.userPrefHelper = userPrefHelper;
    }
}

/*
 * Sets the single preferences-helper field of a RateAppDialog from one Dagger provider, resolved
 * again on each injectMembers call and assigned by a static setter that writes the dialog's field
 * directly.
 */
package com.solveren.tise.fragments;

import com.solveren.tise.domain.helpers.UserPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppDialog_MembersInjector implements MembersInjector<RateAppDialog> {
    private final Provider<UserPrefHelper> userPrefHelperProvider;

    public RateAppDialog_MembersInjector(Provider<UserPrefHelper> userPrefHelperProvider) {
        this.userPrefHelperProvider = userPrefHelperProvider;
    }

    public static MembersInjector<RateAppDialog> create(
            Provider<UserPrefHelper> userPrefHelperProvider) {
        return new RateAppDialog_MembersInjector(userPrefHelperProvider);
    }

    @Override
    public void injectMembers(RateAppDialog instance) {
        injectUserPrefHelper(instance, userPrefHelperProvider.get());
    }

    /**
     * Usable alone to set the field; it stores whatever it receives, null included.
     */
    public static void injectUserPrefHelper(RateAppDialog instance, UserPrefHelper userPrefHelper) {
        instance.userPrefHelper = userPrefHelper;
    }
}

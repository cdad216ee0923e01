/*
 * Fills three fields of an existing SettingsFragment: a data-reset handler, a user-preference
 * helper and an Intercom helper. One provider for each is stored at construction. injectMembers
 * pulls one value from each provider via get() and passes it to a matching public static setter,
 * which assigns the fragment field directly. Unlike the activity injector, no base-class setters
 * are called here.
 */
package com.solveren.tise.settings.view.fragments;

import com.solveren.tise.components.AppDataResetHandler;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.helpers.intercom.IntercomHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantCast",
        "deprecation",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<AppDataResetHandler> appDataResetHandlerProvider;

    private final Provider<UserPrefHelper> userPrefHelperProvider;

    private final Provider<IntercomHelper> intercomHelperProvider;

    public SettingsFragment_MembersInjector(Provider<AppDataResetHandler> appDataResetHandlerProvider,
            Provider<UserPrefHelper> userPrefHelperProvider,
            Provider<IntercomHelper> intercomHelperProvider) {
        this.appDataResetHandlerProvider = appDataResetHandlerProvider;
        this.userPrefHelperProvider = userPrefHelperProvider;
        this.intercomHelperProvider = intercomHelperProvider;
    }

    public static MembersInjector<SettingsFragment> create(
            Provider<AppDataResetHandler> appDataResetHandlerProvider,
            Provider<UserPrefHelper> userPrefHelperProvider,
            Provider<IntercomHelper> intercomHelperProvider) {
        return new SettingsFragment_MembersInjector(appDataResetHandlerProvider, userPrefHelperProvider, intercomHelperProvider);
    }

    // Order is appDataResetHandler, then userPrefHelper, then intercomHelper. If a provider's
    // get() throws, the fields after it stay unset.
    @Override
    public void injectMembers(SettingsFragment instance) {
        injectAppDataResetHandler(instance, appDataResetHandlerProvider.get());
        injectUserPrefHelper(instance, userPrefHelperProvider.get());
        injectIntercomHelper(instance, intercomHelperProvider.get());
    }

    // Each setter writes the passed value straight into the fragment's field with no null check.
    // The fields therefore cannot be private.
    public static void injectAppDataResetHandler(SettingsFragment instance,
            AppDataResetHandler appDataResetHandler) {
        instance.appDataResetHandler = appDataResetHandler;
    }

    public static void injectUserPrefHelper(SettingsFragment instance, UserPrefHelper userPrefHelper) {
        instance.userPrefHelper = userPrefHelper;
    }

    public static void injectIntercomHelper(SettingsFragment instance,
            IntercomHelper intercomHelper) {
        instance.intercomHelper = intercomHelper;
    }

}

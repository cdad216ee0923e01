/*
 * Fills the four dependency fields of a MembershipPurchaseSuccessFragment: the Mixpanel client, a
 * data-reset handler, the GetSelfUserUseCase and a preferences helper. The providers are stored at
 * construction and resolved only in injectMembers, which passes each resolved value to a static
 * setter that assigns the fragment field directly, so those fields must be reachable from this
 * package.
 */
package com.solveren.tise.fragments;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.solveren.tise.components.AppDataResetHandler;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.use_case.GetSelfUserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipPurchaseSuccessFragment_MembersInjector implements MembersInjector<MembershipPurchaseSuccessFragment> {
    /**
     * The Mixpanel client type itself is injected here, not the MixpanelTracker wrapper that other
     * fragments in this package receive.
     */
    private final Provider<MixpanelAPI> mixpanelAPIProvider;

    private final Provider<AppDataResetHandler> appDataResetHandlerProvider;

    private final Provider<GetSelfUserUseCase> getSelfUserUseCaseProvider;

    private final Provider<UserPrefHelper> userPrefHelperProvider;

    public MembershipPurchaseSuccessFragment_MembersInjector(Provider<MixpanelAPI> mixpanelAPIProvider,
                                                             Provider<AppDataResetHandler> appDataResetHandlerProvider,
                                                             Provider<GetSelfUserUseCase> getSelfUserUseCaseProvider,
                                                             Provider<UserPrefHelper> userPrefHelperProvider) {
        this.mixpanelAPIProvider = mixpanelAPIProvider;
        this.appDataResetHandlerProvider = appDataResetHandlerProvider;
        this.getSelfUserUseCaseProvider = getSelfUserUseCaseProvider;
        this.userPrefHelperProvider = userPrefHelperProvider;
    }

    /**
     * Static factory equal to the constructor; arguments go in the same order.
     */
    public static MembersInjector<MembershipPurchaseSuccessFragment> create(
            Provider<MixpanelAPI> mixpanelAPIProvider,
            Provider<AppDataResetHandler> appDataResetHandlerProvider,
            Provider<GetSelfUserUseCase> getSelfUserUseCaseProvider,
            Provider<UserPrefHelper> userPrefHelperProvider) {
        return new MembershipPurchaseSuccessFragment_MembersInjector(mixpanelAPIProvider, appDataResetHandlerProvider, getSelfUserUseCaseProvider, userPrefHelperProvider);
    }

    @Override
    public void injectMembers(MembershipPurchaseSuccessFragment instance) {
        // Providers are resolved in field order, with one get call each per injection; a repeat
        // call replaces every field.
        injectMixpanelAPI(instance, mixpanelAPIProvider.get());
        injectAppDataResetHandler(instance, appDataResetHandlerProvider.get());
        injectGetSelfUserUseCase(instance, getSelfUserUseCaseProvider.get());
        injectUserPrefHelper(instance, userPrefHelperProvider.get());
    }

    public static void injectMixpanelAPI(MembershipPurchaseSuccessFragment instance,
                                         MixpanelAPI mixpanelAPI) {
        instance.mixpanelAPI = mixpanelAPI;
    }

    /**
     * Each static setter only assigns its field and does no null check, so a null passed here is
     * stored as is.
     */
    public static void injectAppDataResetHandler(MembershipPurchaseSuccessFragment instance,
                                                 AppDataResetHandler appDataResetHandler) {
        instance.appDataResetHandler = appDataResetHandler;
    }

    public static void injectGetSelfUserUseCase(MembershipPurchaseSuccessFragment instance,
                                                GetSelfUserUseCase getSelfUserUseCase) {
        instance.getSelfUserUseCase = getSelfUserUseCase;
    }

    public static void injectUserPrefHelper(MembershipPurchaseSuccessFragment instance,
                                            UserPrefHelper userPrefHelper) {
        instance.userPrefHelper = userPrefHelper;
    }
}

/*
 * Fills the dependency fields of a MembershipPurchaseFragment from five Dagger providers: an event
 * tracker, a payment-methods use case, two repositories and a preferences helper. create and the
 * constructor only store the providers, and nothing is resolved until injectMembers runs, which
 * takes one value from each provider and passes it to the matching static setter. Each setter
 * writes directly into the fragment's field, so those fields must be reachable from this package
 * and cannot be final.
 */
package com.solveren.tise.fragments;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.MembershipRepository;
import com.solveren.tise.domain.repo.StripeRepository;
import com.solveren.tise.domain.use_case.stripe.GetStripePaymentMethodsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipPurchaseFragment_MembersInjector implements MembersInjector<MembershipPurchaseFragment> {
    /**
     * The five providers are held unchanged for the injector's lifetime and only read inside
     * injectMembers.
     */
    private final Provider<AppsFlyerEventTracker> afEventTrackerProvider;

    private final Provider<GetStripePaymentMethodsUseCase> getStripePaymentMethodsUseCaseProvider;

    private final Provider<MembershipRepository> membershipRepositoryProvider;

    private final Provider<StripeRepository> stripeRepositoryProvider;

    private final Provider<UserPrefHelper> userPrefHelperProvider;

    public MembershipPurchaseFragment_MembersInjector(Provider<AppsFlyerEventTracker> afEventTrackerProvider,
                                                      Provider<GetStripePaymentMethodsUseCase> getStripePaymentMethodsUseCaseProvider,
                                                      Provider<MembershipRepository> membershipRepositoryProvider,
                                                      Provider<StripeRepository> stripeRepositoryProvider,
                                                      Provider<UserPrefHelper> userPrefHelperProvider) {
        this.afEventTrackerProvider = afEventTrackerProvider;
        this.getStripePaymentMethodsUseCaseProvider = getStripePaymentMethodsUseCaseProvider;
        this.membershipRepositoryProvider = membershipRepositoryProvider;
        this.stripeRepositoryProvider = stripeRepositoryProvider;
        this.userPrefHelperProvider = userPrefHelperProvider;
    }

    /**
     * Gives the same result as calling the constructor; the argument order matches the
     * constructor's.
     */
    public static MembersInjector<MembershipPurchaseFragment> create(
            Provider<AppsFlyerEventTracker> afEventTrackerProvider,
            Provider<GetStripePaymentMethodsUseCase> getStripePaymentMethodsUseCaseProvider,
            Provider<MembershipRepository> membershipRepositoryProvider,
            Provider<StripeRepository> stripeRepositoryProvider,
            Provider<UserPrefHelper> userPrefHelperProvider) {
        return new MembershipPurchaseFragment_MembersInjector(afEventTrackerProvider, getStripePaymentMethodsUseCaseProvider, membershipRepositoryProvider, stripeRepositoryProvider, userPrefHelperProvider);
    }

    @Override
    public void injectMembers(MembershipPurchaseFragment instance) {
        // Each call asks every provider once more, so injecting the same fragment twice overwrites
        // all five fields with whatever the providers return then.
        injectAfEventTracker(instance, afEventTrackerProvider.get());
        injectGetStripePaymentMethodsUseCase(instance, getStripePaymentMethodsUseCaseProvider.get());
        injectMembershipRepository(instance, membershipRepositoryProvider.get());
        injectStripeRepository(instance, stripeRepositoryProvider.get());
        // The preferences helper is set last; if an earlier provider throws, this and any other
        // later field stay unset.
        injectUserPrefHelper(instance, userPrefHelperProvider.get());
    }

    /**
     * The static setters can be called on their own to set one field without building an injector.
     */
    public static void injectAfEventTracker(MembershipPurchaseFragment instance,
                                            AppsFlyerEventTracker afEventTracker) {
        instance.afEventTracker = afEventTracker;
    }

    public static void injectGetStripePaymentMethodsUseCase(MembershipPurchaseFragment instance,
                                                            GetStripePaymentMethodsUseCase getStripePaymentMethodsUseCase) {
        instance.getStripePaymentMethodsUseCase = getStripePaymentMethodsUseCase;
    }

    public static void injectMembershipRepository(MembershipPurchaseFragment instance,
                                                  MembershipRepository membershipRepository) {
        instance.membershipRepository = membershipRepository;
    }

    public static void injectStripeRepository(MembershipPurchaseFragment instance,
                                              StripeRepository stripeRepository) {
        instance.stripeRepository = stripeRepository;
    }

    public static void injectUserPrefHelper(MembershipPurchaseFragment instance,
                                            UserPrefHelper userPrefHelper) {
        instance.userPrefHelper = userPrefHelper;
    }
}

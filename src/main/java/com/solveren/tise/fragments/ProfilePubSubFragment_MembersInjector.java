/*
 * Fills the dependency fields of a ProfilePubSubFragment from seven Dagger providers. Six fields
 * are set by static setters in this class, while the app-link parser is handed to the static
 * setter of BaseFragment_MembersInjector instead. create and the constructor only store the
 * providers; injectMembers resolves each one and passes the value to its setter.
 */
package com.solveren.tise.fragments;

import com.solveren.tise.components.AppsFlyerEventTracker;
import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.components.base.BaseFragment_MembersInjector;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.repo.UserRepository;
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase;
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePubSubFragment_MembersInjector implements MembersInjector<ProfilePubSubFragment> {
    /**
     * Kept here even though no setter of this class uses it; injectMembers forwards its value to
     * the base-fragment injector.
     */
    private final Provider<IAppLinkParser> appLinkParserProvider;

    private final Provider<MixpanelTracker> mixpanelTrackerProvider;

    private final Provider<AppsFlyerEventTracker> afEventTrackerProvider;

    private final Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider;

    private final Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<UserPrefHelper> userPrefHelperProvider;

    /**
     * Argument order matches create and the field order: parser first, preferences helper last.
     */
    public ProfilePubSubFragment_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
                                                 Provider<MixpanelTracker> mixpanelTrackerProvider,
                                                 Provider<AppsFlyerEventTracker> afEventTrackerProvider,
                                                 Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
                                                 Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider,
                                                 Provider<UserRepository> userRepositoryProvider,
                                                 Provider<UserPrefHelper> userPrefHelperProvider) {
        this.appLinkParserProvider = appLinkParserProvider;
        this.mixpanelTrackerProvider = mixpanelTrackerProvider;
        this.afEventTrackerProvider = afEventTrackerProvider;
        this.createUserSubscriptionUseCaseProvider = createUserSubscriptionUseCaseProvider;
        this.deleteUserSubscriptionUseCaseProvider = deleteUserSubscriptionUseCaseProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userPrefHelperProvider = userPrefHelperProvider;
    }

    /**
     * Static factory equivalent to the constructor; because every provider has a distinct type,
     * passing them in the wrong order fails to compile.
     */
    public static MembersInjector<ProfilePubSubFragment> create(
            Provider<IAppLinkParser> appLinkParserProvider,
            Provider<MixpanelTracker> mixpanelTrackerProvider,
            Provider<AppsFlyerEventTracker> afEventTrackerProvider,
            Provider<CreateUserSubscriptionUseCase> createUserSubscriptionUseCaseProvider,
            Provider<DeleteUserSubscriptionUseCase> deleteUserSubscriptionUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<UserPrefHelper> userPrefHelperProvider) {
        return new ProfilePubSubFragment_MembersInjector(appLinkParserProvider, mixpanelTrackerProvider, afEventTrackerProvider, createUserSubscriptionUseCaseProvider, deleteUserSubscriptionUseCaseProvider, userRepositoryProvider, userPrefHelperProvider);
    }

    @Override
    public void injectMembers(ProfilePubSubFragment instance) {
        // The base-fragment field is set first, by delegating to the base injector's static setter
        // rather than assigning it here.
        BaseFragment_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
        injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
        injectAfEventTracker(instance, afEventTrackerProvider.get());
        // The create and delete subscription use cases are separate providers, resolved one after
        // the other on each injection.
        injectCreateUserSubscriptionUseCase(instance, createUserSubscriptionUseCaseProvider.get());
        injectDeleteUserSubscriptionUseCase(instance, deleteUserSubscriptionUseCaseProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        // Each provider is asked once per injectMembers call, in this order; a throwing provider
        // leaves the later fields unset.
        injectUserPrefHelper(instance, userPrefHelperProvider.get());
    }

    /**
     * Static setters assign without checks and can set one field alone without an injector
     * instance.
     */
    public static void injectMixpanelTracker(ProfilePubSubFragment instance,
                                             MixpanelTracker mixpanelTracker) {
        instance.mixpanelTracker = mixpanelTracker;
    }

    public static void injectAfEventTracker(ProfilePubSubFragment instance,
                                            AppsFlyerEventTracker afEventTracker) {
        instance.afEventTracker = afEventTracker;
    }

    /**
     * Assigned directly, so the fragment's field must be reachable from this package and not
     * final.
     */
    public static void injectCreateUserSubscriptionUseCase(ProfilePubSubFragment instance,
                                                           CreateUserSubscriptionUseCase createUserSubscriptionUseCase) {
        instance.createUserSubscriptionUseCase = createUserSubscriptionUseCase;
    }

    public static void injectDeleteUserSubscriptionUseCase(ProfilePubSubFragment instance,
                                                           DeleteUserSubscriptionUseCase deleteUserSubscriptionUseCase) {
        instance.deleteUserSubscriptionUseCase = deleteUserSubscriptionUseCase;
    }

    public static void injectUserRepository(ProfilePubSubFragment instance,
                                            UserRepository userRepository) {
        // Like the other setters, calling it again simply replaces the repository the fragment
        // holds.
        instance.userRepository = userRepository;
    }

    public static void injectUserPrefHelper(ProfilePubSubFragment instance,
                                            UserPrefHelper userPrefHelper) {
        instance.userPrefHelper = userPrefHelper;
    }
}

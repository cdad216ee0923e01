/*
 * Fills the dependency fields of an already-constructed SettingsActivity from seven Dagger
 * Providers held in final fields. The providers are captured once, by the constructor or by the
 * static create method. Each injectMembers call then asks every provider for a value with get()
 * and hands that value to a setter. Six of the values go through
 * BaseAppCompatActivity_MembersInjector's static setters, so the base-class fields are set by that
 * class. The seventh, profilePhotoUpdater, is written by this class's own static setter. Whether
 * get() returns a shared or a fresh object depends on each provider's binding, not on this code.
 */
package com.solveren.tise.settings.view;

import com.solveren.tise.activities.BaseAppCompatActivity_MembersInjector;
import com.solveren.tise.domain.analytics.sprig.SprigTracker;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.managers.session.SessionDataManager;
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase;
import com.solveren.tise.navigator.applink.IAppLinkParser;
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser;
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater;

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
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    // Read once per injectMembers call. Its value is passed to the base-class setter for the app
    // link parser.
    private final Provider<IAppLinkParser> appLinkParserProvider;

    private final Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider;

    private final Provider<SessionDataManager> sessionDataManagerProvider;

    private final Provider<SprigTracker> sprigTrackerProvider;

    private final Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider;

    private final Provider<UserPrefHelper> userPrefHelperProvider;

    // Provider for the only value this class assigns itself rather than through the base-class
    // injector.
    private final Provider<ProfilePhotoUpdater> profilePhotoUpdaterProvider;

    public SettingsActivity_MembersInjector(Provider<IAppLinkParser> appLinkParserProvider,
            Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
            Provider<SessionDataManager> sessionDataManagerProvider,
            Provider<SprigTracker> sprigTrackerProvider,
            Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
            Provider<UserPrefHelper> userPrefHelperProvider,
            Provider<ProfilePhotoUpdater> profilePhotoUpdaterProvider) {
        this.appLinkParserProvider = appLinkParserProvider;
        this.appsFlyerLinkParserProvider = appsFlyerLinkParserProvider;
        this.sessionDataManagerProvider = sessionDataManagerProvider;
        this.sprigTrackerProvider = sprigTrackerProvider;
        this.getUserMembershipUseCaseProvider = getUserMembershipUseCaseProvider;
        this.userPrefHelperProvider = userPrefHelperProvider;
        this.profilePhotoUpdaterProvider = profilePhotoUpdaterProvider;
    }

    // Does the same as the constructor but returns the result typed as
    // MembersInjector<SettingsActivity>, so callers depend only on the interface.
    public static MembersInjector<SettingsActivity> create(Provider<IAppLinkParser> appLinkParserProvider,
            Provider<IAppsFlyerLinkParser> appsFlyerLinkParserProvider,
            Provider<SessionDataManager> sessionDataManagerProvider,
            Provider<SprigTracker> sprigTrackerProvider,
            Provider<GetUserMembershipUseCase> getUserMembershipUseCaseProvider,
            Provider<UserPrefHelper> userPrefHelperProvider,
            Provider<ProfilePhotoUpdater> profilePhotoUpdaterProvider) {
        return new SettingsActivity_MembersInjector(appLinkParserProvider, appsFlyerLinkParserProvider, sessionDataManagerProvider, sprigTrackerProvider, getUserMembershipUseCaseProvider, userPrefHelperProvider, profilePhotoUpdaterProvider);
    }

    // Base-class fields are set first, in the fixed order below, and the activity's own
    // profilePhotoUpdater is set last. If a provider's get() throws, injection stops partway and
    // every field after it stays unset.
    @Override
    public void injectMembers(SettingsActivity instance) {
        BaseAppCompatActivity_MembersInjector.injectAppLinkParser(instance, appLinkParserProvider.get());
        BaseAppCompatActivity_MembersInjector.injectAppsFlyerLinkParser(instance, appsFlyerLinkParserProvider.get());
        BaseAppCompatActivity_MembersInjector.injectSessionDataManager(instance, sessionDataManagerProvider.get());
        BaseAppCompatActivity_MembersInjector.injectSprigTracker(instance, sprigTrackerProvider.get());
        BaseAppCompatActivity_MembersInjector.injectGetUserMembershipUseCase(instance, getUserMembershipUseCaseProvider.get());
        BaseAppCompatActivity_MembersInjector.injectUserPrefHelper(instance, userPrefHelperProvider.get());
        injectProfilePhotoUpdater(instance, profilePhotoUpdaterProvider.get());
    }

    // Public and static, so the field can be set without an injector instance. It assigns whatever
    // is passed, null included, with no check. The field must be visible from this package for the
    // direct write to compile.
    public static void injectProfilePhotoUpdater(SettingsActivity instance,
            ProfilePhotoUpdater profilePhotoUpdater) {
        instance.profilePhotoUpdater = profilePhotoUpdater;
    }

}

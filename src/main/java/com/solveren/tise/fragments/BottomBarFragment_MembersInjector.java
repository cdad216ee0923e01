/*
 * Fills the dependency fields of a BottomBarFragment from three Dagger providers. The static
 * create method and the constructor only store the providers; injectMembers then takes one value
 * from each provider and hands it to the matching static setter, which writes straight into the
 * fragment's field. Because the setters assign the fields directly, those fields on
 * BottomBarFragment must be reachable from this package and cannot be final.
 */
package com.solveren.tise.fragments;

import com.solveren.tise.components.MixpanelTracker;
import com.solveren.tise.domain.helpers.intercom.IntercomHelper;
import com.solveren.tise.domain.managers.UnseenCountsDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomBarFragment_MembersInjector implements MembersInjector<BottomBarFragment> {
    /**
     * Providers are kept rather than values, so each injectMembers call asks them again; whether
     * that gives a new or a shared object depends on how the binding is scoped.
     */
    private final Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider;

    private final Provider<MixpanelTracker> mixpanelTrackerProvider;

    private final Provider<IntercomHelper> intercomHelperProvider;

    public BottomBarFragment_MembersInjector(Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider,
                                             Provider<MixpanelTracker> mixpanelTrackerProvider, Provider<IntercomHelper> intercomHelperProvider) {
        this.unseenCountsDataManagerProvider = unseenCountsDataManagerProvider;
        this.mixpanelTrackerProvider = mixpanelTrackerProvider;
        this.intercomHelperProvider = intercomHelperProvider;
    }

    public static MembersInjector<BottomBarFragment> create(
            Provider<UnseenCountsDataManager> unseenCountsDataManagerProvider,
            Provider<MixpanelTracker> mixpanelTrackerProvider, Provider<IntercomHelper> intercomHelperProvider) {
        return new BottomBarFragment_MembersInjector(unseenCountsDataManagerProvider, mixpanelTrackerProvider, intercomHelperProvider);
    }

    @Override
    public void injectMembers(BottomBarFragment instance) {
        // Fields are set in this order; a provider that throws leaves the later fields unset.
        injectUnseenCountsDataManager(instance, unseenCountsDataManagerProvider.get());
        injectMixpanelTracker(instance, mixpanelTrackerProvider.get());
        injectIntercomHelper(instance, intercomHelperProvider.get());
    }

    public static void injectUnseenCountsDataManager(BottomBarFragment instance,
                                                     UnseenCountsDataManager unseenCountsDataManager) {
        instance.unseenCountsDataManager = unseenCountsDataManager;
    }

    public static void injectMixpanelTracker(BottomBarFragment instance, MixpanelTracker mixpanelTracker) {
        instance.mixpanelTracker = mixpanelTracker;
    }

    public static void injectIntercomHelper(BottomBarFragment instance, IntercomHelper intercomHelper) {
        instance.intercomHelper = intercomHelper;
    }
}

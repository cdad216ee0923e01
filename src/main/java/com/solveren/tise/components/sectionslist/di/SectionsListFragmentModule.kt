/*
 * Dagger module that builds the sections-list collaborators from the bound Fragment plus
 * repositories and helpers. The data provider injector is provided first and then consumed by the
 * delegates manager provider, so Dagger resolves it before building that provider. Both of those
 * methods cast the bound Fragment to SectionsListFragment, so provision throws ClassCastException
 * for any other fragment type. The delegates provider also reads requireContext and
 * lifecycleScope, so it can only be requested while the fragment is attached.
 */
package com.solveren.tise.components.sectionslist.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.managers.dataproviders.SectionManagerDataProviderInjector
import com.solveren.tise.components.sectionslist.provider.SectionsListDelegatesManagerProvider
import com.solveren.tise.components.sectionslist.provider.SectionsListDelegatesManagerProviderImpl
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.utils.ExoPlayerReferenceTracker

import dagger.Module
import dagger.Provides

@Module
class SectionsListFragmentModule {

    /**
     * The method carries no scope annotation, so Dagger builds a new injector for each request.
     */
    @Provides
    fun provideSectionManagerDataProviderInjector(
        fragment: Fragment,
        advertRepository: AdvertRepository,
        udlRepository: UDLRepository,
        userRepository: UserRepository
    ): SectionManagerDataProviderInjector{
        return SectionManagerDataProviderInjector(
            advertRepository = advertRepository,
            udlRepository = udlRepository,
            userRepository = userRepository,
            sectionsListFragment = (fragment as SectionsListFragment)
        )
    }

    /**
     * The tracker is constructed around the same fragment instance that the delegates provider
     * receives.
     */
    @Provides
    fun provideExoPlayerReferenceTracker(
        fragment: Fragment
    ): ExoPlayerReferenceTracker {
        return ExoPlayerReferenceTracker(fragment)
    }

    @Provides
    fun provideDelegatesManager(
        fragment: Fragment,
        mixpanelTracker: MixpanelTracker,
        exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
        moneyFormatter: MoneyFormatter,
        dateFormatter: DateFormatter,
        createUserSubscriptionUseCase: CreateUserSubscriptionUseCase,
        deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase,
        sectionManagerDataProviderInjector: SectionManagerDataProviderInjector,
        adOverlayDataManagerV2: AdOverlayDataManagerV2,
        userPrefHelper: UserPrefHelper
    ): SectionsListDelegatesManagerProvider{
        // requireContext throws IllegalStateException when the fragment is detached; the same
        // fragment also serves as itemStyleCallback and supplies its lifecycleScope.
        return SectionsListDelegatesManagerProviderImpl(
            context = fragment.requireContext(),
            mixpanelTracker = mixpanelTracker,
            exoPlayerReferenceTracker = exoPlayerReferenceTracker,
            itemStyleCallback = (fragment as SectionsListFragment),
            moneyFormatter = moneyFormatter,
            dateFormatter = dateFormatter,
            createUserSubscriptionUseCase = createUserSubscriptionUseCase,
            deleteUserSubscriptionUseCase = deleteUserSubscriptionUseCase,
            sectionManagerDataProviderInjector = sectionManagerDataProviderInjector,
            adOverlayDataManagerV2 = adOverlayDataManagerV2,
            lifecycleScope = fragment.lifecycleScope,
            userPrefHelper = userPrefHelper
        )
    }
}

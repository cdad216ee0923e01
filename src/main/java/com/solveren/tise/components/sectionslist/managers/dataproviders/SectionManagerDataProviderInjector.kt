/*
 * Builds data providers for sections, giving each one its repository and the same
 * SectionsListFragment. Each call creates a new instance, so for adverts every provider has its
 * own fetching job, and cancelling in one provider leaves the others running.
 */
package com.solveren.tise.components.sectionslist.managers.dataproviders

import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.domain.repo.UserRepository

class SectionManagerDataProviderInjector(private val advertRepository: AdvertRepository, private val udlRepository: UDLRepository, private val userRepository: UserRepository, private val sectionsListFragment: SectionsListFragment) {

    fun provideUDLSectionDataProvider() : UDLSectionDataProvider {
        return UDLSectionDataProvider(udlRepository, sectionsListFragment)
    }

    fun provideUserSectionDataProvider() : UserSectionDataProvider {
        return UserSectionDataProvider(userRepository, sectionsListFragment)
    }

    fun provideAdvertSectionDataProvider() : AdvertSectionDataProvider {
        return AdvertSectionDataProvider(advertRepository, sectionsListFragment)
    }

}

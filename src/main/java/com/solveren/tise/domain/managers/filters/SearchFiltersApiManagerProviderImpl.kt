/*
 * Keeps one SearchFiltersApiManagerImpl per caller-chosen id, so callers that share an id share
 * one manager. A caller gets an id from generateUniqueId, passes it to provideManager to fetch or
 * create the manager, and calls destroyManager to drop it. Every manager built here receives the
 * same injected dependencies.
 */
package com.solveren.tise.domain.managers.filters

import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.LocationDataProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class SearchFiltersApiManagerProviderImpl(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val advertRepository: AdvertRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val stringResourceProvider: StringResourceProvider,
    private val locationDataProvider: LocationDataProvider,
) : SearchFiltersApiManagerProvider {

    /**
     * Holds every manager created here, keyed by id; an entry stays until destroyManager removes
     * it.
     */
    private val idToManagerMap by lazy { HashMap<String, SearchFiltersApiManager>() }

    override fun provideManager(uniqueId: String): SearchFiltersApiManager {
        var searchApiManager = idToManagerMap[uniqueId]
        // On a miss a new manager is built and stored, so later calls with the same id return that
        // same instance.
        if (searchApiManager == null) {
            searchApiManager = SearchFiltersApiManagerImpl(
                coroutineScope,
                advertRepository,
                mainDispatcher,
                userPrefHelper,
                stringResourceProvider,
                locationDataProvider,
            )
            idToManagerMap[uniqueId] = searchApiManager
        }
        return searchApiManager
    }

    override fun destroyManager(uniqueId: String) {
        // Only the map entry is dropped; a later provideManager with this id builds a new manager
        // instead of returning the old one.
        idToManagerMap.remove(uniqueId)
    }

    override fun generateUniqueId(): String {
        // A random UUID string, so ids from separate calls are practically never equal.
        return UUID.randomUUID().toString()
    }
}

/*
 * Serves material lists to callbacks, answering unfiltered requests from an in-memory map when
 * possible and fetching from MaterialRepository otherwise. Remote fetches run in the app coroutine
 * scope, switch to mainDispatcher for every callback call, and store only unfiltered results. As a
 * result, getMaterialByIdFromCache can find an id only after a full list has loaded successfully.
 */
package com.solveren.tise.network.datamanagers.material

import com.solveren.tise.commons.clonedList
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.MaterialRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.network.datamanagers.DataManagerCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaterialDataManagerImpl(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val materialRepository: MaterialRepository,
) : MaterialDataManager {
    companion object {
        private const val ALL_MATERIALS_TAG = "__all_materials__"
        private const val SEARCH_KEY_PREFIX = "_sk_"
    }

    /**
     * Keyed by getCacheKey and written only on mainDispatcher from fetchFromRemote; a later
     * Success for the same key replaces the stored list.
     */
    private val materialCache = mutableMapOf<String, ArrayList<Material>>()

    override fun getMaterials(
        searchKey: String?,
        callback: DataManagerCallback<ArrayList<Material>>?,
    ) {
        // Filtered searches skip the cache entirely and are never stored, so each one triggers a
        // network request.
        if (searchKey.isNullOrEmpty()) {
            // Without a callback to answer from cache, fall through to a remote fetch
            materialCache[getCacheKey(searchKey)]?.let { materials ->
                callback?.onResult(materials.clonedList())
            } ?: fetchFromRemote(searchKey, callback)
        } else {
            fetchFromRemote(searchKey, callback)
        }
    }

    override fun getMaterialByIdFromCache(id: String): Material? {
        // Returns null until an unfiltered fetch has succeeded, and searches only that list.
        return materialCache[ALL_MATERIALS_TAG]?.firstOrNull { it.id == id }
    }

    private fun fetchFromRemote(
        searchKey: String?,
        callback: DataManagerCallback<ArrayList<Material>>?,
    ) {
        // startFetchingFromRemote finishes on the main dispatcher before collection begins, so
        // callbacks see it before any result or error.
        coroutineScope.launch {
            withContext(mainDispatcher) {
                callback?.startFetchingFromRemote()
            }
            materialRepository.getMaterials(searchKey).collect { state ->
                withContext(mainDispatcher) {
                    // Errors and results reach the callback, loading states don't; a Success
                    // without results is reported as an error.
                    when (state) {
                        is CallState.LoadingFromNetwork -> Unit
                        is CallState.Error -> callback?.onResultWithError(state.errorMessage)
                        is CallState.Success -> state.data
                            ?.results
                            ?.let { results ->
                                val list = ArrayList(results)
                                // Only the unfiltered list is cached; the callback gets the
                                // clonedList() result, matching the cache-hit path.
                                if (searchKey.isNullOrEmpty()) {
                                    cacheMaterials(getCacheKey(searchKey), list)
                                }
                                callback?.onResult(list.clonedList())
                            } ?: callback?.onResultWithError()
                    }
                }
            }
        }
    }

    private fun cacheMaterials(
        cacheKey: String,
        materials: ArrayList<Material>,
    ) {
        materialCache[cacheKey] = materials
    }

    private fun getCacheKey(searchKey: String?): String {
        val key = if (searchKey.isNullOrEmpty().not()) "$SEARCH_KEY_PREFIX$searchKey" else ""
        // Example: "Wool" becomes "_sk_wool", while null or "" map to ALL_MATERIALS_TAG;
        // lowercasing applies only to the prefixed key.
        return key.takeIf { it.isNotEmpty() }?.lowercase() ?: ALL_MATERIALS_TAG
    }
}

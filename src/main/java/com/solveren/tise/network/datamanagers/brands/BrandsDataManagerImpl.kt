package com.solveren.tise.network.datamanagers.brands

import com.solveren.tise.commons.clonedList
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.BrandRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.network.datamanagers.DataManagerCallback
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * On a cache hit the callback runs at once on the caller's thread. After a remote fetch it runs on
 * mainDispatcher from the app coroutine scope.
 */
class BrandsDataManagerImpl(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val brandRepository: BrandRepository,
    private val categoriesDataManager: CategoriesDataManager
) : BrandsDataManager {

    /**
     * In-memory cache keyed by [searchKey]+[gender].
     * Always holds the raw remote (server-filtered) response — never the locally post-filtered list.
     * Entries are NEVER consumed — the same key can be read many times.
     */
    private val brandsCache = mutableMapOf<String, ArrayList<Brand>>()

    // -----------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------

    override fun getBrands(
        searchKey: String?,
        gender: String?,
        category: String?,
        callback: DataManagerCallback<ArrayList<Brand>>?
    ) {
        when {
            // Case A: search key given — bypass cache entirely.
            !searchKey.isNullOrEmpty() -> {
                fetchFromRemote(searchKey, gender, category, callback)
            }

            else -> {
                val key = getCacheKey(searchKey, gender)
                val cached = brandsCache[key]

                // Only a non-empty cached list is a hit. An empty server response is cached, but
                // every later call fetches it again.
                when {
                    // Case B: cache hit — filter by category locally and return, no API call
                    cached != null && cached.isNotEmpty() -> {
                        callback?.onResult(
                            filterByCategory(cached.clonedList(), category)
                        )
                    }
                    // Case C: cache miss — fetch from remote, cache raw result, filter by category
                    else -> fetchFromRemote(searchKey, gender, category, callback)
                }
            }
        }
    }

    /**
     * Only the entry stored with no search key and no gender is read. Gender-keyed entries are
     * never searched, so this returns null until that entry exists.
     */
    override fun getBrandByIdFromCache(brandId: String): Brand? =
        brandsCache[ALL_BRANDS_TAG]?.firstOrNull { it.id == brandId }

    // -----------------------------------------------------------------------
    // Private helpers
    // -----------------------------------------------------------------------

    /**
     * Fetches brands from the remote API with the server-side [searchKey]+[gender] filters.
     * Caches the raw server response when no [searchKey] is given, then applies the [category]
     * context filter locally before returning the result to the caller.
     */
    private fun fetchFromRemote(
        searchKey: String?,
        gender: String?,
        category: String?,
        callback: DataManagerCallback<ArrayList<Brand>>?
    ) {
        // Runs in the app scope, so the fetch and the cache write still happen when callback is
        // null.
        coroutineScope.launch {
            withContext(mainDispatcher) {
                // Sent before collection starts, so it always comes before any result or error for
                // this fetch.
                callback?.startFetchingFromRemote()
            }

            // Every Success emission overwrites the cache entry and calls onResult again. States
            // other than Success and Error are ignored.
            brandRepository.getBrands(searchKey, gender).collect { callState ->
                withContext(mainDispatcher) {
                    when (callState) {
                        is CallState.Success -> {
                            val brands = callState.data?.brands
                            if (brands != null) {
                                // Cache the server-filtered list (keyed on searchKey+gender only).
                                // brands is captured by the smart cast above and is non-null here.
                                if (searchKey.isNullOrEmpty()) {
                                    // With a non-empty searchKey nothing is written, so search
                                    // results are never cached.
                                    cacheBrands(getCacheKey(searchKey, gender), brands)
                                }
                                // Apply the category context filter AFTER caching.
                                // Cache stores the category-agnostic server response so that
                                // later calls from different category contexts can reuse it.
                                callback?.onResult(filterByCategory(brands.clonedList(), category))
                            } else {
                                // A Success without a brand list is reported as an error with a
                                // null message.
                                callback?.onResultWithError()
                            }
                        }
                        is CallState.Error ->
                            callback?.onResultWithError(callState.errorMessage)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Applies a local card-filter using the category hierarchy: a brand is visible when
     * it has no [Brand.categories] or when it is available in the ancestry chain of
     * [categoryId] (child → … → root).
     *
     * IMPORTANT: This function does NOT modify [brands] — it always returns a (possibly new)
     * filtered list. The [brands] parameter must already be a clone.
     *
     * @param brands The list to filter (must already be a clone).
     * @param categoryId The clicked category ID. Null, empty or unknown → no filter applied.
     */
    private fun filterByCategory(brands: ArrayList<Brand>, categoryId: String?): ArrayList<Brand> {
        // Returns the same list instance it was given when no filter applies. Only the filtered
        // path builds a new ArrayList.
        if (categoryId.isNullOrEmpty()) return brands
        val clickedCategory = categoriesDataManager.getCategoryById(categoryId) ?: return brands
        val ancestry = categoriesDataManager.buildAncestryFor(clickedCategory)
        return ArrayList(
            brands.filter { brand ->
                // Brands with no declared categories are treated as universally available.
                brand.categories.isNullOrEmpty() || brand.isAvailableInCategoryAncestry(ancestry)
            }
        )
    }

    /** Stores [brands] in the cache under [cacheKey]. */
    private fun cacheBrands(cacheKey: String, brands: ArrayList<Brand>) {
        // Stores the list reference as given. Callbacks receive clonedList results, not this
        // instance.
        brandsCache[cacheKey] = brands
    }

    /**
     * Returns the cache key for [searchKey] + [gender].
     * Normalized to lowercase so the same logical filter combination always produces the same key.
     * Fallback [ALL_BRANDS_TAG] is used when both [searchKey] and [gender] are null or empty.
     *
     * NOTE: [category] is intentionally NOT included — the cache is category-agnostic.
     * The same server response is reused for every category context.
     */
    private fun getCacheKey(searchKey: String?, gender: String?): String =
        buildString {
            // Example: searchKey "Nike" with gender "F" gives "_sk_nike_g_f". Gender "F" alone
            // gives "_g_f". Neither gives "__all_brands__".
            if (!searchKey.isNullOrEmpty()) append("${SEARCH_KEY_PREFIX}$searchKey")
            if (!gender.isNullOrEmpty()) append("${GENDER_PREFIX}$gender")
        }.ifEmpty { ALL_BRANDS_TAG }.lowercase()

    /**
     * The prefixes keep a search-only key apart from a gender-only key with the same text: "_sk_x"
     * versus "_g_x".
     */
    companion object {
        private const val ALL_BRANDS_TAG = "__all_brands__"
        private const val SEARCH_KEY_PREFIX = "_sk_"
        private const val GENDER_PREFIX = "_g_"
    }
}

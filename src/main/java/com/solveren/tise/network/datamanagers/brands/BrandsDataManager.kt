package com.solveren.tise.network.datamanagers.brands

import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.network.datamanagers.DataManagerCallback
import java.util.ArrayList

/**
 * The cache key also includes the lowercased gender, so each gender keeps its own cached list. An
 * empty cached list counts as a miss and is fetched again. A null callback still triggers the
 * fetch and the caching.
 */
interface BrandsDataManager {

    /**
     * Returns the brand list, optionally pre-filtered remotely by [searchKey] and [gender],
     * and locally by [category] (including its descendants).
     *
     * Caching strategy (keyed on [searchKey]):
     * - [searchKey] provided → always fetch from remote, no caching.
     * - No [searchKey] (null or empty):
     *     - Cache has data for that key → apply [category] filter locally and return, no API call.
     *     - Cache miss → fetch from remote with [gender], cache the result, then filter by [category].
     *
     * [callback.onResult] always receives the category-filtered list — never the raw cache list.
     */
    fun getBrands(
        searchKey: String? = null,
        gender: String? = null,
        category: String? = null,
        callback: DataManagerCallback<ArrayList<Brand>>? = null
    )

    /**
     * Synchronous lookup in the [__all_brands__] cache.
     * Returns non-null only after [getBrands] has been called without a [searchKey] and without a gender.
     */
    fun getBrandByIdFromCache(brandId: String): Brand?
}

/*
 * Contract for loading materials, optionally by search key, through a callback, plus a synchronous
 * id lookup against cached data.
 */
package com.solveren.tise.network.datamanagers.material

import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.network.datamanagers.DataManagerCallback

interface MaterialDataManager {
    fun getMaterials(
        searchKey: String? = null,
        callback: DataManagerCallback<ArrayList<Material>>? = null,
    )

    fun getMaterialByIdFromCache(id: String): Material?
}

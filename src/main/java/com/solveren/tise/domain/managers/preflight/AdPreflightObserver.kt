/*
 * Callback through which the preflight manager delivers every new request state.
 */
package com.solveren.tise.domain.managers.preflight

import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.utils.Resource

interface AdPreflightObserver {
    fun preflightApiStateChanged(
            state: Resource<AdPreflightResponse?>
    )
}

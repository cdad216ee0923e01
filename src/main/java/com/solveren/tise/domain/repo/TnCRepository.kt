/*
 * Declares fetching the terms plus two updates: recording a TnC.Consent and an approval that takes
 * no arguments, both returning Void on success.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tnc.TnC
import kotlinx.coroutines.flow.Flow

interface TnCRepository {
    fun getTnc(): Flow<CallState<TnC, ApiError>>
    fun putTncConsent(
        consent: TnC.Consent
    ): Flow<CallState<Void, ApiError>>

    fun putTncApproval(): Flow<CallState<Void, ApiError>>

}

/*
 * Exposes the terms-and-conditions service calls as cold flows. Each flow emits a loading state
 * first and then whatever apiCall returns for the matching TnCService request. flowOn runs the
 * upstream work, including the service call, on the injected dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.TnCService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tnc.TnC
import com.solveren.tise.domain.repo.TnCRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

class TnCRepositoryImpl(private val tnCService: TnCService, private val ioDispatcher: CoroutineDispatcher) : BaseRepository(), TnCRepository {

    override fun getTnc(): Flow<CallState<TnC, ApiError>> {
        return flow {
            // This is emitted before the request so collectors can show progress. Nothing runs
            // until the flow is collected.
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { tnCService.getTnc() })
        }.flowOn(ioDispatcher)
    }

    override fun putTncConsent(consent: TnC.Consent): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            // The body carries only the "approved" key, serialized to a string. The consent id is
            // passed as a separate argument.
            val body =
                JSONObject().apply { put("approved", consent.approved) }
            emit(
                    apiCall {
                        tnCService.putTncConsent(consent.id, body.toString())
                    }
            )
        }.flowOn(ioDispatcher)
    }

    override fun putTncApproval(): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { tnCService.putTncApproval() })
        }.flowOn(ioDispatcher)
    }
}

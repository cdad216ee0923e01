/*
 * Exposes membership actions as cold flows that do nothing until collected and then make one
 * network request per collection. Each flow emits a loading state first and then a single state
 * built from the request's outcome. flowOn moves the flow body, and so the request, onto the
 * injected dispatcher, while the collector stays on its own context.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.toMembership
import com.solveren.tise.data.remote.services.MembershipApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.membership.MembershipOffer
import com.solveren.tise.domain.model.membership.UserMembership
import com.solveren.tise.domain.repo.MembershipRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MembershipRepositoryImpl(
    private val apiService: MembershipApiService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), MembershipRepository {

    /**
     * A caller sees LoadingFromNetwork before the request starts. The Void type means the result
     * carries no payload beyond success or error.
     */
    override fun abortMembershipCancellation(): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val call = apiCall { apiService.abortMembershipCancellation() }
        emit(call)
    }.flowOn(ioDispatcher)

    override fun getUserMembership(): Flow<CallState<UserMembership, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The second lambda converts the raw response with toMembership before it is emitted.
        val call = apiCallWithFilter({ apiService.getUserMembership() }) {
            it.toMembership()
        }
        emit(call)
    }.flowOn(ioDispatcher)

    override fun cancelMembership(): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val call = apiCall { apiService.cancelMembership() }
        emit(call)
    }.flowOn(ioDispatcher)

    override fun getMembershipProducts(): Flow<CallState<MembershipOffer, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The response's results field is passed on as the MembershipOffer.
        val call = apiCallWithFilter({ apiService.getMembershipProducts() }) { it.results }
        emit(call)
    }.flowOn(ioDispatcher)
}

/*
 * Exposes admin actions as cold flows backed by AdminService: banning a user, toggling a user's
 * featured state per country, and listing, logging into, switching and deleting multi-account
 * users. Each method builds a flow that first emits a loading state, then makes one service call
 * through a BaseRepository helper and emits the CallState it returns. Nothing runs until a flow is
 * collected, and each collection makes a new request. flowOn moves that work onto the injected
 * dispatcher, while the collector stays in its own context.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.user.PostSwitchFeaturedStateRequest
import com.solveren.tise.data.remote.services.AdminService
import com.solveren.tise.domain.model.auth.LoginRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.MultiAccountUser
import com.solveren.tise.domain.repo.AdminRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AdminRepositoryImpl(
    val adminService: AdminService,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), AdminRepository {
    override fun putBanUser(userId: String): Flow<CallState<Void, ApiError>> =
        flow {
            // Emitted before the request so collectors can show progress. The call's result then
            // follows as the flow's next value.
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                adminService.putBanUser(userId)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun postSwitchFeaturedState(
        countryCode: String,
        userId: String,
    ): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                // Country code and user id are passed by position, so their order must match the
                // request class's constructor.
                adminService.postSwitchFeaturedState(
                    PostSwitchFeaturedStateRequest(
                        countryCode,
                        userId,
                    )
                )
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun getMultiAccountUsersList(): Flow<CallState<List<MultiAccountUser>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // This call also passes a lambda that picks out the response's results list, so
            // success carries List<MultiAccountUser> rather than the whole response.
            val response = apiCallWithFilter({
                adminService.getMultiAccountUsersList()
            }, { it.results })
            emit(response)
        }.flowOn(ioDispatcher)

    override fun postMultiAccountPasswordLogin(
        login: String,
        password: String,
    ): Flow<CallState<MultiAccountUser, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                // The login and password go in a LoginRequest body, not in the path.
                adminService.postMultiAccountPasswordLogin(
                    LoginRequest(login, password)
                )
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun putSwitchMultiAccountUser(userId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                adminService.putSwitchMultiAccountUser(userId)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun deleteMultiAccountUser(userId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                adminService.deleteMultiAccountUser(userId)
            }
            // Collectors see loading, then the delete outcome.
            emit(response)
        }.flowOn(ioDispatcher)
}

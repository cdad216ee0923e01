/*
 * Declares admin and multi-account operations as Flows of CallState with ApiError failures; most
 * return Void, so success carries no value.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.MultiAccountUser
import kotlinx.coroutines.flow.Flow

interface AdminRepository {
    fun putBanUser(userId: String): Flow<CallState<Void, ApiError>>
    fun postSwitchFeaturedState(countryCode: String, userId: String): Flow<CallState<Void, ApiError>>
    fun putSwitchMultiAccountUser(userId: String): Flow<CallState<Void, ApiError>>
    /**
     * Only this login call and getMultiAccountUsersList return MultiAccountUser data; the others
     * report just the call state.
     */
    fun postMultiAccountPasswordLogin(login: String, password: String): Flow<CallState<MultiAccountUser, ApiError>>
    fun deleteMultiAccountUser(userId: String): Flow<CallState<Void, ApiError>>
    fun getMultiAccountUsersList(): Flow<CallState<List<MultiAccountUser>, ApiError>>
}

/*
 * Declares membership calls: offers, the user's membership, cancelling and aborting a
 * cancellation. Each returns a Flow of CallState with ApiError failures, and the two cancellation
 * calls carry no payload.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.membership.MembershipOffer
import com.solveren.tise.domain.model.membership.UserMembership
import kotlinx.coroutines.flow.Flow

interface MembershipRepository {
    fun getMembershipProducts(): Flow<CallState<MembershipOffer, ApiError>>
    fun getUserMembership(): Flow<CallState<UserMembership, ApiError>>
    fun cancelMembership(): Flow<CallState<Void, ApiError>>
    fun abortMembershipCancellation(): Flow<CallState<Void, ApiError>>
}

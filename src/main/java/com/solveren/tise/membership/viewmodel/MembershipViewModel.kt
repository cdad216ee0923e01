/*
 * Holds one-shot UI events for reactivating a membership whose cancellation is pending.
 * abortMembershipCancellation collects the repository's flow in viewModelScope and, on success,
 * fires two events for observers.
 */
package com.solveren.tise.membership.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class MembershipViewModel @Inject constructor(
    private val membershipRepository: MembershipRepository
) : ViewModel() {

    /**
     * Void-typed events carry no payload and only signal that something happened.
     */
    val hideMembershipReactivationEvent by lazy { SingleLiveEvent<Void>() }
    val showMembershipReactivationSuccessDialogEvent by lazy { SingleLiveEvent<Void>() }

    fun abortMembershipCancellation() {
        viewModelScope.launch {
            // Only CallState.Success acts, and every other state is ignored, so observers see
            // nothing on failure. On success the reactivation UI is hidden before the success
            // dialog is requested.
            membershipRepository.abortMembershipCancellation().collect { state ->
                when (state) {
                    is CallState.Success -> {
                        hideMembershipReactivationEvent.call()
                        showMembershipReactivationSuccessDialogEvent.call()
                    }

                    else -> {}
                }
            }
        }
    }
}

/*
 * Loads the user's membership, mirrors it into preferences and hands it to a callback on the main
 * dispatcher. Saving happens in the collecting coroutine before the switch to the main dispatcher,
 * so preferences are updated before the callback runs. An error clears the stored membership by
 * saving null, and each emitted state can trigger its own callback.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.membership.UserMembership
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetUserMembershipUseCase
@Inject
constructor(
    private val membershipRepository: MembershipRepository,
    @AppCoroutineScope private val appCoroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper
) {

    operator fun invoke(
        coroutineScope: CoroutineScope = appCoroutineScope,
        callback: (membership: UserMembership?, errorMessage: String?) -> Unit
    ) {
        coroutineScope.launch {
            membershipRepository.getUserMembership().collect {
                if (it is CallState.Success) {
                    // Success data is saved and forwarded as is, even when null, so a null
                    // membership can reach the callback without an error message.
                    userPrefHelper.saveMembership(it.data)
                    withContext(mainDispatcher) {
                        callback.invoke(it.data, null)
                    }
                }
                if (it is CallState.Error) {
                    // Clearing here means later readers of preferences see no membership after a
                    // failed load.
                    userPrefHelper.saveMembership(null)
                    withContext(mainDispatcher) {
                        callback.invoke(null, it.errorMessage)
                    }
                }
            }
        }
    }

}

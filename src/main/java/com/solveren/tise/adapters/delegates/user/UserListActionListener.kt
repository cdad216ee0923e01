/*
 * Handles taps from user list rows: each callback turns the adapter position into a User through
 * the parent delegate. It then opens that user's profile, opens one of their adverts, or follows
 * or unfollows them through the subscription use cases launched in the given scope. Each result
 * writes the string flag following back into the User, and a failure restores the previous flag
 * and hands the row to parent.update.
 */
package com.solveren.tise.adapters.delegates.user

import android.content.Context
import android.text.TextUtils
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.domain.use_case.subscription.CreateSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import kotlinx.coroutines.CoroutineScope

class UserListActionListener(

    private val context: Context,
    private val parent: ListParentDelegate,
    private val subscriptionChangeListener: SubscriptionChangeListener? = null,
    private val createUserSubscriptionUseCase: CreateUserSubscriptionUseCase,
    private val deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase,
    private val lifeCycleScope: CoroutineScope,
    private val userPrefHelper: UserPrefHelper

) : UserListAdapterDelegate.Callbacks {

    /**
     * Sends the unsubscribe request with the fixed source label List and reacts through the
     * callback below.
     */
    private fun unFollow(user: User) {
        deleteUserSubscriptionUseCase(lifeCycleScope, user.id, user.username, "List", object : DeleteSubscriptionUseCase.Callback {

            override fun onUnsubscribed() {

                user.following = "false"
                // followingCount is read from UserPrefHelper when the callback runs, so the
                // listener gets whatever count the helper holds at that moment.
                subscriptionChangeListener?.onToggleSubscription(user.id, false, userPrefHelper.followingCount)

            }

            override fun onError(errorMessage: String?) {

                // The tapped toggle already shows unfollowed, so after a failure the flag goes
                // back to true and the row is passed to parent.update so its button can match the
                // restored flag.
                user.following = "true"
                parent.update(user)

            }

        })

    }

    private fun follow(user: User) {
        createUserSubscriptionUseCase(lifeCycleScope, user.id, user.username, "List", object : CreateSubscriptionUseCase.Callback {

            override fun onSubscribed(reward: Reward?) {

                user.following = "true"

                subscriptionChangeListener?.onToggleSubscription(user.id, true, userPrefHelper.followingCount)

                parent.getAppsFlyerEventTracker().trackFollowedTiser()

                // The success bar appears only when the reward has text and the parent has a view
                // root; if either is null, nothing is shown.
                reward?.text?.let { message ->
                    parent.getViewRoot()?.let { viewRoot ->
                        MessageBar(context).show(
                            IconMessage(message, IconMessage.Type.SUCCESS),
                            viewRoot
                        )
                    }
                }

            }

            override fun onError(errorMessage: String?) {

                user.following = "false"
                // This mirrors the unfollow failure: the flag returns to false before the row is
                // updated.
                parent.update(user)

            }

        })

    }

    override fun onItemClick(adapterPosition: Int) {

        // A position whose item is not a User is ignored.
        val user = parent.get(adapterPosition) as? User ?: return

        // A user with an empty or null id cannot be opened as a profile, so the tap ends here.
        if (TextUtils.isEmpty(user.id)) return

        parent.appNavigator().navigate(
            DestinationProfile(
                userId = user.id
            )
        )

    }

    override fun onToggleFollowBtn(checked: Boolean, adapterPosition: Int) {

        val user = parent.get(adapterPosition) as? User ?: return

        if (checked) {

            follow(user)

        } else {

            unFollow(user)

        }

    }

    override fun onClickAd(adapterPosition: Int, advertIndex: Int) {

        val user = parent.get(adapterPosition) as? User ?: return

        // If the user has no adverts or the index is past the end of the list, nothing happens.
        user.adverts?.getOrNull(advertIndex)?.let { advert ->
            parent.appNavigator().navigate(
                DestinationAdvertDetail(
                    advert = advert
                )
            )
        }

    }

    interface SubscriptionChangeListener {
        fun onToggleSubscription(userId: String, following: Boolean, followingCount: Int)
    }

}

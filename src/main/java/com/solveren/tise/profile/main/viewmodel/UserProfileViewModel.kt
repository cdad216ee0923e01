/*
 * Loads another user's profile by username or by id and publishes parts of the fetched data, such
 * as hidden, featured and following state, counts and banner, through LiveData. It also creates
 * and caches a direct chat thread with that user. Block, unblock, ban and featured-toggle actions
 * each collect a repository flow of CallState, push error messages to _event, and fetch the
 * profile again on success. One of the initiate methods must run first, because fetchUserProfile
 * needs a stored name or id.
 */
package com.solveren.tise.profile.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.solveren.tise.components.LocationManager
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.repo.AdminRepository
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.domain.repo.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class UserProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val chatRepository: ChatRepository,
    private val locationManager: LocationManager,
    private val adminRepository: AdminRepository
) : AbsProfileViewModel<Other>() {

    private val _profileHiddenState by lazy { MutableLiveData<Boolean>() }
    val profileHiddenState: LiveData<Boolean>
        get() = _profileHiddenState

    private val _profileFeaturedState by lazy { MutableLiveData<Boolean>() }
    val profileFeaturedState: LiveData<Boolean>
        get() = _profileFeaturedState

    private val _followingButtonState by lazy { MutableLiveData<Boolean>() }
    val followingButtonState: LiveData<Boolean>
    get() = _followingButtonState


    /**
     * Only the initiate methods set these two fields. If both are set, fetchUserProfile uses the
     * name and ignores the id.
     */
    private var userId: String? = null
    private var userName: String? = null

    var userSubscription: Subscription? = null

    var chatThread: ChatThread? = null
        private set

    /**
     * Cleared when a block or ban request reports LoadingFromNetwork, and set again on Error or
     * Success. While it is cleared, updateBlockStateOf and banUser return at once.
     */
    private var isAvailableForAction = true

    fun initiateWithUserName(userName: String) {
        this.userName = userName
        fetchUserProfile()
    }

    fun initiateWithUserId(userId: String){
        this.userId = userId
        fetchUserProfile()
    }

    /**
     * With a name it loads by username, otherwise by id. When both are null the let yields null,
     * so the ?.collect is skipped and nothing is loaded.
     */
    internal fun fetchUserProfile() {
        viewModelScope.launch {
            if (userName != null) {
                userRepository.getUserByUsername(userName!!)
            } else {
                userId?.let {
                    userRepository.getUserById(it)
                }
            }?.collect(profileFlowCollector())
        }
    }

    /**
     * Runs for every profile load, but the chat thread request is only sent while no thread is
     * cached yet.
     */
    override fun onProfileDataFetched(data: Other) {
        createAndCacheDirectChatThread(data.id)
        _profileHiddenState.value = data.hidden
        _profileFeaturedState.value = data.isFeatured
        _followingButtonState.value = data.following
        _followerCount.value = data.followerCount
        _followingCount.value = data.followingCount
        _bannerData.value = data.profile.banner
        _followerCount.value = data.followerCount
        _followingCount.value = data.followingCount
        userSubscription = data.subscription
    }

    fun updateBlockStateOf(userId: String, block: Boolean) {
        if (!isAvailableForAction) return

        // Chooses the block or unblock flow from the flag before launching, so only one repository
        // call is collected per invocation.
        val flow = if (block) userRepository.blockUser(userId) else userRepository.unBlockUser(userId)
        viewModelScope.launch {
            flow.collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        isAvailableForAction = false
                    }
                    is CallState.Error -> {
                        isAvailableForAction = true
                        _event.value = Event.ShowError(it.errorMessage)
                    }
                    is CallState.Success -> {
                        isAvailableForAction = true
                        // Reloads the profile so the published state matches the server after a
                        // block or unblock.
                        fetchUserProfile()
                    }
                }
            }
        }
    }

    private fun createAndCacheDirectChatThread(userId: String) {
        // Once a thread is cached, later profile loads reuse it. A failed request leaves
        // chatThread null, so the next profile load tries again.
        if (chatThread != null) return

        viewModelScope.launch {
            chatRepository.createChatThread(
                CreateChatThreadRequest(
                    "direct",
                    participants = listOf(userId)
                )
            ).collect {
                if (it is CallState.Success) {
                    chatThread = it.data
                }
            }
        }
    }


    fun switchUserFeaturedState() {
        // Uses only userId, so a profile opened with initiateWithUserName returns here without
        // effect. The isAvailableForAction flag is not checked or changed in this method.
        val userId = this.userId ?: return
        viewModelScope.launch {
            // Sends the country code from locationManager together with the user id.
            adminRepository.postSwitchFeaturedState(locationManager.getCountryCode(), userId).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                    }
                    is CallState.Error -> {
                        _event.value = Event.ShowError(it.errorMessage)
                    }
                    is CallState.Success -> {
                        fetchUserProfile()
                    }
                }
            }
        }
    }

    fun userSubscriptionStateChanged(
        following: Boolean,
        reward: Reward?
    ) {
        // Shows a reward message only when both the reward and its text are non-null. The
        // following state and follower count are then updated locally, without fetching the
        // profile again.
        reward?.text?.let { _event.value = Event.ShowRewardMessage(it) }
        _followingButtonState.value = following
        updateFollowersCount(following)
    }

    fun banUser() {
        if (!isAvailableForAction) return

        // The availability check comes before the id check. A profile opened by username therefore
        // returns here without sending a ban request.
        val userId = this.userId ?: return
        viewModelScope.launch {
            adminRepository.putBanUser(userId).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        isAvailableForAction = false
                    }
                    is CallState.Error -> {
                        isAvailableForAction = true
                        _event.value = Event.ShowError(it.errorMessage)
                    }
                    is CallState.Success -> {
                        isAvailableForAction = true
                        fetchUserProfile()
                    }
                }
            }
        }
    }
}

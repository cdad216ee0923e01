/*
 * Drives the signed-in user's own profile screen. initiate starts two independent coroutines in
 * viewModelScope: one collects the profile flow and one collects the "profile" prompts flow.
 * onProfileDataFetched, an override of AbsProfileViewModel, caches each fetched user and pushes
 * its banner and follower counts to LiveData. Prompt actions, prompt dismissals and the
 * featured-state switch report back to the screen through _event, and a successful switch fetches
 * the profile again so the screen shows the new state.
 */
package com.solveren.tise.profile.main.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.components.LocationManager
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.repo.AdminRepository
import com.solveren.tise.domain.repo.PromptsRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OwnProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val promptsRepository: PromptsRepository,
    private val userPrefHelper: UserPrefHelper,
    private val handlePromptActionUseCase: HandlePromptActionUseCase,
    private val dismissPromptUseCase: DismissPromptUseCase,
    private val locationManager: LocationManager,
    private val adminRepository: AdminRepository
) : AbsProfileViewModel<MeUser>() {

    fun initiate(notificationStatus: String, locationPermissionStatus: String) {
        fetchUserProfile()
        fetchPrompts(notificationStatus, locationPermissionStatus)
    }

    /**
     * Error and loading emissions are ignored, so promptsData keeps its last list; a null data or
     * results value becomes an empty list rather than null.
     */
    private fun fetchPrompts(notificationStatus: String, locationPermissionStatus: String) {
        viewModelScope.launch {
            promptsRepository.getPrompts(
                "profile",
                null,
                locationPermissionStatus,
                notificationStatus
            ).collect { response ->
                when (response) {
                    is CallState.Success -> _promptsData.value = response.data?.results.orEmpty()
                    is CallState.Error -> {}
                    is CallState.LoadingFromNetwork -> {}
                }
            }
        }
    }

    /**
     * Lazy, so the LiveData is created on first access, whether by the collector or by an observer
     * reading promptsData.
     */
    private val _promptsData: MutableLiveData<List<Prompt>> by lazy { MutableLiveData() }
    val promptsData: LiveData<List<Prompt>>
        get() = _promptsData

    fun fetchUserProfile() {
        viewModelScope.launch {
            userRepository.getSelfProfile().collect(profileFlowCollector())
        }
    }

    /**
     * Runs on each successful profile emission; viewModelScope dispatches on the main thread, so
     * the direct value assignments are allowed here.
     */
    override fun onProfileDataFetched(data: MeUser) {
        userPrefHelper.save(data)
        _bannerData.value = data.profile.banner
        _followerCount.value = data.followerCount
        _followingCount.value= data.followingCount
    }

    /**
     * The deeplink event is set before the use case runs, so any reward message comes as a later
     * event.
     */
    fun handlePromptAction(action: Prompt.Action){
        action.deeplink?.let { _event.value = Event.HandleDeepLink(Uri.parse(it)) }

        handlePromptActionUseCase.invoke(action){ status ->
            status.rewardText?.let { _event.value = Event.ShowRewardMessage(it) }
        }
    }

    fun dismissPrompt(promptId: String) {
        dismissPromptUseCase.invoke(promptId){ status ->
            status.rewardText?.let { _event.value = Event.ShowRewardMessage(it) }
        }
    }

    fun switchUserFeaturedState(){
        // With no stored user id, no request is sent; on success the profile is fetched again
        // instead of patching local state.
        val userId = userPrefHelper.getUserId()?: return
        viewModelScope.launch {
            adminRepository.postSwitchFeaturedState(locationManager.getCountryCode(), userId).collect{response->
                when(response){
                    is CallState.LoadingFromNetwork -> {}
                    is CallState.Error -> _event.value = Event.ShowError(response.errorMessage)
                    is CallState.Success -> fetchUserProfile()
                }
            }
        }
    }
}

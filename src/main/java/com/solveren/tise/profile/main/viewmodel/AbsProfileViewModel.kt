/*
 * Base ViewModel for profile screens, generic over the profile type T. Read-only LiveData is
 * exposed over lazily created mutable holders. A fetch-state collector turns results into profile
 * data or events. Banner clicks are mapped to navigation events, and the follower count is kept
 * non-negative. Subclasses collect their fetch flow with profileFlowCollector and react in
 * onProfileDataFetched. They write the banner and count holders directly, but only the collector
 * writes the profile data.
 */
package com.solveren.tise.profile.main.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.profile.Profile
import com.solveren.tise.utils.SingleLiveEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * A thin abstraction for the user profile view model.
 */
abstract class AbsProfileViewModel<T> : ViewModel() {

    val event: LiveData<Event> get() = _event
    protected val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }

    val profileData: LiveData<T> get() = _profileData
    /**
     * This is private, so the collector below is its only writer.
     */
    private val _profileData: MutableLiveData<T> by lazy { MutableLiveData() }

    val bannerData: LiveData<Profile.Banner> get() = _bannerData
    protected val _bannerData: MutableLiveData<Profile.Banner> by lazy { MutableLiveData() }

    val followerCount: LiveData<Int> get() = _followerCount
    protected val _followerCount: MutableLiveData<Int> by lazy { MutableLiveData() }

    val followingCount: LiveData<Int> get() = _followingCount
    protected val _followingCount: MutableLiveData<Int> by lazy { MutableLiveData() }

    protected fun profileFlowCollector(): FlowCollector<CallState<T, ApiError>> {
        return object : FlowCollector<CallState<T, ApiError>> {
            /**
             * States are written with setValue, which LiveData requires on the main thread, so the
             * flow must be collected there.
             */
            override suspend fun emit(state: CallState<T, ApiError>) {
                if (state is CallState.Success) {
                    // A success that carries null data is reported as a generic error with no
                    // message.
                    state.data?.let {
                        // The data is published before the hook runs, so subclasses see
                        // profileData already updated.
                        _profileData.value = it
                        onProfileDataFetched(it)
                    } ?: run {
                        _event.value = Event.ShowError()
                    }
                } else if (state is CallState.Error) {
                    // Status 401 forces a logout. Any other error status shows the fetch error.
                    _event.value = if (state.statusCode == 401) {
                        Event.LogUserOut
                    } else {
                        Event.ShowProfileFetchError
                    }
                } else if (state is CallState.LoadingFromNetwork) {
                    // nothing to do here
                }
            }
        }
    }

    fun onUnBlockUserClickedInBanner() {
        _event.value = Event.UnBlockUser
    }

    fun handleBannerClickedAction(banner: Profile.Banner) {
        val universalLink = banner.universalLink
        // A universal link takes precedence over the type. A vacation banner without a link opens
        // the vacation screen, and any other banner without a link emits nothing.
        if (universalLink != null) {
            _event.value = Event.HandleDeepLink(universalLink)
        } else if (banner.type == Profile.Banner.Type.VACATION) {
            _event.value = Event.NavigateVacationActivity
        }
    }

    protected fun updateFollowersCount(followed: Boolean) {
        // An unset count starts from 0. For example, null with an unfollow gives -1, which is
        // coerced to 0, while 5 with a follow gives 6.
        var followers = _followerCount.value ?: 0
        if (followed) {
            followers += 1
        } else {
            followers -= 1
        }
        _followerCount.value = followers.coerceAtLeast(0)
    }

    /**
     * This is called only after a successful fetch with non-null data, once profileData holds it.
     */
    abstract fun onProfileDataFetched(data: T)

    /**
     * These are the one-off actions and errors the view reacts to. They are emitted through the
     * event stream.
     */
    sealed class Event {
        data class ShowError(val message: String? = null) : Event()
        data class ShowRewardMessage(val message: String) : Event()
        object ShowProfileFetchError : Event()
        object LogUserOut : Event()
        data class HandleDeepLink(val deeplink: Uri) : Event()
        object NavigateVacationActivity : Event()
        object UnBlockUser : Event()
    }
}

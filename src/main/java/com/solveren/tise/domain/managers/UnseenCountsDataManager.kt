package com.solveren.tise.domain.managers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the signed-in user's unseen counts (notifications, chat, cash store products, saved
 * searches) for the badges, and refreshes them from the server on syncData.
 */
@Singleton
class UnseenCountsDataManager @Inject constructor(
    private val userRepository: UserRepository,
    private val userPrefHelper: UserPrefHelper,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
) {
    private val _notificationsUnseenCount = MutableLiveData(0)
    private val _chatUnseenCount = MutableLiveData(0)
    private val _cashStoreUnseenCount = MutableLiveData(0)
    private val _savedSearchesUnseenCount = MutableLiveData(0)

    val notificationsUnseenCount: LiveData<Int> get() = _notificationsUnseenCount
    val chatUnseenCount: LiveData<Int> get() = _chatUnseenCount
    val cashStoreUnseenCount: LiveData<Int> get() = _cashStoreUnseenCount
    val savedSearchesUnseenCount: LiveData<Int> get() = _savedSearchesUnseenCount

    /**
     * Asks the server for every count. Nothing is asked while signed out; a failed call keeps the
     * last counts.
     */
    fun syncData() {
        if (!userPrefHelper.isLoggedIn) return
        coroutineScope.launch {
            userRepository.getUserUnseenCounts(INCLUDE).collect { state ->
                if (state is CallState.Success) {
                    val counts = state.data ?: return@collect
                    _notificationsUnseenCount.postValue(counts.notifications ?: 0)
                    _chatUnseenCount.postValue(counts.chat ?: 0)
                    _cashStoreUnseenCount.postValue(counts.cashStore ?: 0)
                    _savedSearchesUnseenCount.postValue(counts.savedSearches ?: 0)
                }
            }
        }
    }

    /**
     * A push that arrives while the app is in the background adds one unseen notification at
     * once; the next sync, on resume, replaces it with the server's count.
     */
    fun onReceivedNotificationWhenAppIsInBackground() {
        Handler(Looper.getMainLooper()).post {
            _notificationsUnseenCount.value = (_notificationsUnseenCount.value ?: 0) + 1
        }
    }

    private companion object {
        val INCLUDE = listOf("notifications", "chat", "cashstore", "saved_searches")
    }
}

/*
 * All loads go through load, which collects a repository Flow of CallState and drives three
 * LiveData outputs: a progress flag, a one-shot error event and the flat header-plus-rows list.
 * Pages pile up in notifications, while nextUrl and isLoading gate onUserScrollToEnd. The first
 * load and onRefreshContent replace the list; paging appends to it. Each successful page
 * republishes the whole list, then posts that page's unseen ids as seen.
 */
package com.solveren.tise.notifications.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.domain.helpers.dateformat.DateFormats
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.UnseenCountsDataManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.notification.Notification
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.notifications.data.NotificationListHeader
import com.solveren.tise.notifications.data.NotificationListItem
import com.solveren.tise.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Loads the user's notifications page by page. Unseen ones are listed under a "new" header and
 * the rest under an "earlier" one; once shown, the unseen ones are marked as seen on the server
 * and the badge counts are synced.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val unseenCountsDataManager: UnseenCountsDataManager,
    private val dateFormatter: DateFormatter,
) : ViewModel() {

    sealed class Event {
        data class ShowError(val message: String?) : Event()
    }

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    private val _progressState = MutableLiveData<Boolean>()
    val progressState: LiveData<Boolean> get() = _progressState

    private val _notificationsList = MutableLiveData<List<Any>>()
    val notificationsList: LiveData<List<Any>> get() = _notificationsList

    /**
     * Every page received since the last reset, in server order; publishList rebuilds the whole
     * list from it rather than patching rows.
     */
    private val notifications = mutableListOf<Notification>()
    /**
     * Null before the first load and after the last page, which makes onUserScrollToEnd do
     * nothing.
     */
    private var nextUrl: String? = null
    /**
     * Only onUserScrollToEnd reads this; initiate and onRefreshContent start a load regardless.
     */
    private var isLoading = false
    private var isInitiated = false

    fun initiate() {
        // The fragment calls this on every view creation; a list already loaded is shown again.
        if (isInitiated) {
            _notificationsList.value?.let { _notificationsList.value = it }
            return
        }
        isInitiated = true
        load(userRepository.getNotifications(), reset = true)
    }

    fun onRefreshContent() {
        load(userRepository.getNotifications(), reset = true)
    }

    fun onUserScrollToEnd() {
        val next = nextUrl ?: return
        if (isLoading) return
        load(userRepository.getNextNotifications(next), reset = false)
    }

    private fun load(
        request: Flow<CallState<ResultsResponse<Notification>, ApiError>>,
        reset: Boolean
    ) {
        // Set before launching, so a scroll to the end that arrives while the coroutine starts is
        // already blocked.
        isLoading = true
        viewModelScope.launch {
            request.collect { state ->
                when (state) {
                    is CallState.LoadingFromNetwork -> _progressState.value = true
                    is CallState.Success -> {
                        // Cleared only once the reset request succeeds, so a failed refresh leaves
                        // the old list on screen.
                        if (reset) notifications.clear()
                        notifications.addAll(state.data.results.orEmpty())
                        nextUrl = state.data.next
                        publishList()
                        // Only this page is marked. The local entries keep seen = false, so they
                        // stay under the new header in this list.
                        markAsSeen(state.data.results.orEmpty())
                        isLoading = false
                        _progressState.value = false
                    }
                    is CallState.Error -> {
                        isLoading = false
                        _progressState.value = false
                        _event.value = Event.ShowError(state.getErrorMessage())
                    }
                }
            }
        }
    }

    private fun publishList() {
        // partition keeps order within each group: [A unseen, B seen, C unseen] gives new header,
        // A, C, earlier header, B.
        val (unseen, seen) = notifications.partition { !it.seen }
        val list = mutableListOf<Any>()
        // A group with no entries gets no header, so no notifications at all publishes an empty
        // list.
        if (unseen.isNotEmpty()) {
            list.add(NotificationListHeader(R.string.notifications__header_new))
            unseen.mapTo(list) { it.toListItem() }
        }
        if (seen.isNotEmpty()) {
            list.add(NotificationListHeader(R.string.notifications__header_earlier))
            seen.mapTo(list) { it.toListItem() }
        }
        _notificationsList.value = list
    }

    private fun markAsSeen(page: List<Notification>) {
        val unseenIds = page.filter { !it.seen }.map { it.id }
        if (unseenIds.isEmpty()) return
        viewModelScope.launch {
            // Each successful post calls syncData, so the badge counts are refetched from the
            // server instead of being lowered here.
            userRepository.postNotificationsAsSeen(unseenIds).collect { state ->
                if (state is CallState.Success) unseenCountsDataManager.syncData()
            }
        }
    }

    private fun Notification.toListItem() = NotificationListItem(
        notification = this,
        content = content,
        username = user.username,
        seen = seen,
        leftImageUrl = user.picture?.toString(),
        contentImageUrl = contentImageUrl,
        timestampText = created?.let {
            // A missing created date gives an empty timestamp text.
            dateFormatter.formatAsLastUpdatedDate(it, DateFormats.SERVER_COMMON_DATE_FORMAT)
        } ?: "",
    )
}

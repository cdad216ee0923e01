/*
 * Backs a list's contributor screen by deriving LiveData state from one TiseList: the members to
 * show, the edit button mode, whether "show all" is visible, and the current user's role.
 * initWithData must run first, because every other method reads tiseListData. Clicks and back
 * presses then change that state. Removals go through UDLRepository's flow and report progress and
 * removal as one-off Event values posted on mainDispatcher. Adding and removing members changes
 * tiseListData.members and memberCount in place, so this list is the shared source of truth.
 */
package com.solveren.tise.contributors.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.contributors.list.helper.UDLContributorListEditState
import com.solveren.tise.contributors.list.helper.UDLContributorListUserState
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UDLContributorListViewModel @Inject constructor(
    private val udlRepository: UDLRepository,
    private val userPrefHelper: UserPrefHelper,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as an empty TiseList until initWithData replaces it. Later adds and deletes change
     * this object in place.
     */
    var tiseListData: TiseList = TiseList()
        private set

    private val _editButtonState: MutableLiveData<Int> by lazy {
        MutableLiveData(UDLContributorListEditState.DISABLE)
    }
    val editButtonState: LiveData<Int>
        get() = _editButtonState

    private val _showAllVisibility: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    val showAllVisibility: LiveData<Boolean>
        get() = _showAllVisibility

    private val _userState: MutableLiveData<Int> by lazy {
        MutableLiveData(UDLContributorListUserState.VIEWER)
    }
    val userState: LiveData<Int>
        get() = _userState

    private val _contributorsData: MutableLiveData<List<TiseList.Member>> by lazy {
        MutableLiveData()
    }
    val contributorsData: LiveData<List<TiseList.Member>>
        get() = _contributorsData

    internal val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent()
    }
    val event: LiveData<Event>
        get() = _event

    fun initWithData(data: TiseList) {
        tiseListData = data

        refreshContent()
    }

    /**
     * Shows a copy of the members, cut to the first SHOW_ALL_BUTTON_THRESHOLD when longer.
     * Contributors must be set before refreshShowAllButtonState, which reads their size. For
     * example, 6 members give 4 shown rows, and 6 > 4 makes "show all" visible.
     */
    private fun refreshContent() {
        val membersList = arrayListOf<TiseList.Member>().apply {
            addAll(tiseListData.members)
        }

        _contributorsData.value =
            if (membersList.size > SHOW_ALL_BUTTON_THRESHOLD) membersList.subList(0, SHOW_ALL_BUTTON_THRESHOLD) else membersList

        refreshEditButtonState()

        refreshShowAllButtonState()

        refreshUserState()
    }

    private fun refreshEditButtonState() {
        // Editing is offered only to the owner when memberCount is above 1. An owner alone on the
        // list gets DISABLE.
        _editButtonState.value =
            if (isSelfList() && tiseListData.memberCount > 1) UDLContributorListEditState.EDIT else UDLContributorListEditState.DISABLE
    }

    private fun refreshShowAllButtonState() {
        // Compares memberCount, not members.size, against the rows shown. A null value counts as 0
        // shown.
        _showAllVisibility.value = tiseListData.memberCount > (contributorsData.value?.size ?: 0)
    }

    internal fun refreshUserState() {
        _userState.value =
            if (isSelfList()) UDLContributorListUserState.OWNER else if (isUserContributor()) UDLContributorListUserState.CONTRIBUTOR else UDLContributorListUserState.VIEWER
    }

    /**
     * A missing userId is checked as an empty string.
     */
    private fun isSelfList(): Boolean = tiseListData.isOwner(userPrefHelper.userId ?: "")

    private fun isUserContributor(): Boolean =
        tiseListData.isContributor(userPrefHelper.userId ?: "")

    /**
     * Hides "show all" and shows every member, with no cap.
     */
    fun onShowAllClicked() {
        _showAllVisibility.value = false

        _contributorsData.value = arrayListOf<TiseList.Member>().apply { addAll(tiseListData.members) }
    }

    /**
     * Only the owner toggles between EDIT and DONE. DISABLE, or any other value, is left
     * unchanged.
     */
    fun onEditButtonClicked() {
        if (!isSelfList()) {
            return
        }

        if (_editButtonState.value == UDLContributorListEditState.DONE) {
            _editButtonState.value = UDLContributorListEditState.EDIT
        } else if (_editButtonState.value == UDLContributorListEditState.EDIT) {
            _editButtonState.value = UDLContributorListEditState.DONE
        }
    }

    fun onLeaveListClicked() {
        val userId = userPrefHelper.userId
        // Does nothing if the current user has no member entry. Otherwise it starts the removal in
        // leave-self mode.
        tiseListData.members.find { it.userid == userId }?.let {
            deleteUserFromList(it, true)
        }
    }

    /**
     * While "show all" is still visible, the shown rows stay capped at the threshold. minOf guards
     * lists shorter than 4. Once it has been hidden, the full list is shown.
     */
    fun onNewContributorsAdded(added: ArrayList<TiseList.Member>) {
        tiseListData.members.addAll(added)
        tiseListData.memberCount = tiseListData.members.size
        val membersList = arrayListOf<TiseList.Member>().apply { addAll(tiseListData.members) }
        _contributorsData.value = if (_showAllVisibility.value == true) membersList.subList(0, minOf(SHOW_ALL_BUTTON_THRESHOLD, membersList.size)) else membersList
    }

    fun onItemClicked(member: TiseList.Member) {
        // Rows whose role is not exactly "member" ignore clicks.
        if (member.role != "member") {
            return
        }

        // In DONE mode a click removes the member. In any other mode it opens that member's
        // profile.
        if (_editButtonState.value != UDLContributorListEditState.DONE) {
            _event.value = Event.NavigateUserProfile(member.userid)
        } else {
            deleteUserFromList(member)
        }
    }

    private fun deleteUserFromList(member: TiseList.Member, isLeaveSelf: Boolean = false) {
        // Collects the delete flow inside viewModelScope, so collection stops when the ViewModel
        // is cleared.
        viewModelScope.launch {
            udlRepository.deleteContributorFromUDL(tiseListData.id, member.userid).collect {
                when (it) {
                    is CallState.Error -> {
                        sendEvent(
                            Event.ProgressState(
                                false, false, member
                            )
                        )
                    }
                    is CallState.Success -> {
                        sendEvent(
                            Event.ProgressState(
                                false, false, member
                            )
                        )
                        // The local list and memberCount change only after the server reports
                        // success. The screen learns of the removal through the RemoveMember
                        // event.
                        tiseListData.members.remove(member)
                        tiseListData.memberCount = tiseListData.members.size
                        sendEvent(Event.RemoveMember(member))

                        // After leaving, the user's role is recomputed, since they are no longer a
                        // contributor.
                        if (isLeaveSelf) {
                            refreshUserState()
                        }
                    }

                    is CallState.LoadingFromNetwork -> {
                        // While loading, the window is always blocked, but the progress indicator
                        // is shown only when removing someone else, not when leaving the list
                        // yourself.
                        sendEvent(
                            Event.ProgressState(
                                !isLeaveSelf, true, member
                            )
                        )
                    }

                    else -> {
                        //  nothing
                    }
                }
            }
        }
    }

    /**
     * Posts each event from a new coroutine on mainDispatcher, because LiveData values must be set
     * on the main thread.
     */
    internal fun sendEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    /**
     * Returns true when it consumed the back press by leaving DONE for EDIT. Otherwise it returns
     * false so normal back handling runs.
     */
    fun onBackPressed(): Boolean {
        if (_editButtonState.value != UDLContributorListEditState.DONE) {
            return false
        }

        _editButtonState.value = UDLContributorListEditState.EDIT
        return true
    }

    /**
     * One-off signals the screen acts on, apart from its persistent state.
     */
    sealed class Event {
        data class NavigateUserProfile(val userId: String) : Event()
        /**
         * show controls the progress indicator and blockWindow controls whether input is blocked,
         * both for the given member's removal.
         */
        data class ProgressState(
            val show: Boolean,
            val blockWindow: Boolean,
            val member: TiseList.Member
        ) : Event()

        data class RemoveMember(
            val member: TiseList.Member
        ) : Event()
    }

    companion object {
        /**
         * The most rows shown before the user asks to see all.
         */
        private const val SHOW_ALL_BUTTON_THRESHOLD = 4
    }
}

/*
 * Collects the users picked as contributors for a list and submits them. initWithData stores the
 * list and emits ViewModelReady. Each participant click adds or removes a Member in the in-memory
 * selection and publishes the new count. addSelectedUsersToList sends the selected user ids for
 * tiseListData.id, drives progressState from the call states, and emits only the members whose ids
 * the repository returned. Until initWithData runs, the id comes from a default TiseList.
 */
package com.solveren.tise.contributors.add.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.model.tiselist.TiseList.Member
import com.solveren.tise.domain.model.tiselist.TiseList.Member.User
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class AddContributorToUDLViewModel @Inject constructor(
    private val udlRepository: UDLRepository,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class Event {
        object ViewModelReady : Event()
        data class ResultWithData(val addedContributors: List<Member>) : Event()
    }

    private val _event by lazy { SingleLiveEvent<Event>() }
    private val _addedContributorSize by lazy { MutableLiveData<Int>(0) }
    private val _progressState by lazy { MutableLiveData<Boolean>(false) }
    /**
     * The one selection that both the published count and the submitted id list are read from.
     */
    private val addedContributors : ArrayList<Member> by lazy { ArrayList() }

    val event: LiveData<Event>
        get() = _event

    val addedContributorSize: LiveData<Int>
        get() = _addedContributorSize

    val progressState: LiveData<Boolean>
        get() = _progressState

    var tiseListData: TiseList = TiseList()
        private set

    fun initWithData(data : TiseList) {
        tiseListData = data
        sendEvent(Event.ViewModelReady)
    }

    fun addSelectedUsersToList() {
        viewModelScope.launch {
            // Loading shows progress, while Success and Error both hide it; an Error emits no
            // event.
            udlRepository.addMultipleUserAsContributorToUDL(tiseListData.id, addedContributors.map { it.userid }).collect {
                if(it is CallState.LoadingFromNetwork)
                    _progressState.value = true
                else if (it is CallState.Success) {
                    _progressState.value = false
                    val addedUserIds = it.data
                    // Keeps only the confirmed members: with selected ids a, b, c and returned ids
                    // a, c, the result holds a and c. If the returned data is null, the result is
                    // empty.
                    val filtered = addedContributors.filter {
                        addedUserIds?.contains(it.userid) ?: false
                    };
                    sendEvent(Event.ResultWithData(filtered))
                }
                else if(it is CallState.Error)
                    _progressState.value = false
            }
        }
    }

    fun onParticipantClicked(participant: ChatParticipant) {
        val user = participant.item.data.user
        if (user != null) {
            if(participant.selected) {
                // Builds the member from the participant's user, stamped with the current time;
                // the picture string is parsed into a Uri.
                addedContributors.add(
                    Member(
                        "member",
                        DateTime.now().toString(),
                        user.id,
                        User(
                            0,
                            user.id,
                            user.username,
                            user.name,
                            Uri.parse(user.picture)
                        )
                    )
                )
            } else {
                // first throws NoSuchElementException if no selected member has this id.
                val removePerson = addedContributors.first {
                    it.userid == user.id
                };
                addedContributors.remove(removePerson)
            }
            updateAddedContributorsCount()
        }
    }

    private fun updateAddedContributorsCount() {
        _addedContributorSize.value = addedContributors.size
    }

    private fun sendEvent(event: Event) {
        viewModelScope.launch {
            // LiveData.value must be set on the main thread, so the assignment runs on
            // mainDispatcher.
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }
}

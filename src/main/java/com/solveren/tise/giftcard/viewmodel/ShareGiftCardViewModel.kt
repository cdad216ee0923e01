/*
 * Drives a share-gift-card-by-email screen. initWith must run first to store the card id and
 * publish the current user's stored email. Each edit of the receiver field updates
 * receiverEmailApproved from the validator. sendGiftCardTo collects the repository's call-state
 * flow, toggling progressState and posting a success or error Event.
 */
package com.solveren.tise.giftcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.GiftCardRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.validator.AuthValidatorUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class ShareGiftCardViewModel @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val giftCardRepository: GiftCardRepository,
    private val authValidatorUtil: AuthValidatorUtil
    ) : ViewModel() {

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent<Event>() }
    private val _giftCardSentEmailInfo: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Starts false, so the receiver is not approved until the first field change is validated.
     */
    private val _receiverEmailApproved: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    private val _progressState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    /**
     * Set only by initWith; if sendGiftCardTo runs before initWith, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftCardId: String


    val event: LiveData<Event>
        get() = _event

    val giftCardSentEmailInfo: LiveData<String>
        get() = _giftCardSentEmailInfo

    val receiverEmailApproved: LiveData<Boolean>
        get() = _receiverEmailApproved

    val progressState: LiveData<Boolean>
        get() = _progressState

    sealed class Event {
        data class ShowError(val message: String? = null) : Event()
        data class ShowSuccess(val email: String) : Event()
    }

    fun initWith(giftCardId: String){
        this.giftCardId = giftCardId
        updateSentEmailInfo()
    }

    fun onEmailFieldChangedListener(email: String) {
        val approved = authValidatorUtil.isEmailValid(email)

        // Replaced on every call, so an invalid edit after a valid one flips it back to false.
        _receiverEmailApproved.value = approved
    }

    fun sendGiftCardTo(email: String) {
        // Each call launches its own coroutine in viewModelScope, cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            giftCardRepository.shareGiftCardByEmail(giftCardId, email).collect {
                when(it) {
                    is CallState.LoadingFromNetwork -> {
                        _progressState.value = true
                    }

                    is CallState.Success -> {
                        // Progress is cleared before the event is posted, in both the success and
                        // the error branch.
                        _progressState.value = false
                        _event.value = Event.ShowSuccess(
                            email)
                    }

                    is CallState.Error -> {
                        _progressState.value = false
                        // errorMessage may be null, which ShowError accepts.
                        _event.value = Event.ShowError(it.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun updateSentEmailInfo(){
        // With no stored email, the info becomes an empty string, not null.
        _giftCardSentEmailInfo.value = userPrefHelper.getUserEmail() ?: ""
    }

}

/*
 * Drives the purchase of one store product card. It holds the product pair, several gating flags
 * and the quiz answers, and sends one-shot UI events. purchase() checks its gates in a fixed
 * order: membership, consent, quiz answers, then address. It sends the event for the first unmet
 * gate and returns. The UI then has to call the matching setter and call purchase again. Only when
 * every gate passes does it collect the repository purchase flow, updating progress, the enabled
 * flag and the product pair. setProduct or setProductId must supply a product first, or purchase
 * does nothing.
 */
package com.solveren.tise.cashstore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.UiText.DynamicString
import com.solveren.tise.domain.model.UiText.StringResource
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.cashstore.QuizAnswer
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.CashStoreRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StorePagerItemViewModel @Inject constructor(
    private val repository: CashStoreRepository,
    userPrefHelper: UserPrefHelper,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class Event {
        data class ShowError(val uiText: UiText) : Event()
        object StartMembershipPurchaseEvent : Event()
        object ShowStorePurchaseConsentEvent : Event()
        object PromptTiseAddressEvent : Event()
        object StartQuizEvent : Event()
    }

    val event: LiveData<Event> get() = _event
    /**
     * The mutable event source stays private; observers see it only through the read-only event
     * property.
     */
    private val _event by lazy { SingleLiveEvent<Event>() }

    val showPurchaseProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * The first product is the one purchase and canCardBeFlipped act on. The second holds the same
     * product after a successful purchase and is null after setProduct, setProductId or a purchase
     * error.
     */
    val product: MutableLiveData<Pair<Product?, Product?>> by lazy { MutableLiveData() }

    val purchaseEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Null means the user has not answered yet. The consent gate treats null like false, but the
     * nullable value itself goes to the repository.
     */
    private var didConsentToTerms: Boolean? = null
    private var userIsMember = false
    private var hasAddedAddress = false
    private var pollOptionId: Long? = null

    private var questionAnswers: List<QuizAnswer>? = null

    init {
        // The stored membership is only the starting value; setUserAsMember can replace it later.
        userIsMember = userPrefHelper.isMember()
    }

    fun clearAnswers() {
        questionAnswers = null
    }

    fun canCardBeFlipped() = product.value?.first?.isOwned == true

    fun setDidConsentToTerms(didConsentToTerms: Boolean) {
        this.didConsentToTerms = didConsentToTerms
    }

    fun setPollOptionId(pollOptionId: Long?) {
        this.pollOptionId = pollOptionId
        // Choosing a poll option enables purchasing, and clearing it with null disables it.
        purchaseEnabled.value = pollOptionId != null
    }

    fun setUserAsMember(isMember: Boolean) {
        userIsMember = isMember
    }

    // Using userAddress as a param as a quick way to validate address exists
    fun setAddress(userAddress: Address?) {
        // A null address clears the flag and also shows the no-address error.
        hasAddedAddress = userAddress != null

        if (userAddress == null) updateEvent(Event.ShowError(StringResource(R.string.message_no_address_selected)))
    }

    fun purchase(questionAnswers: List<QuizAnswer>? = null) {
        // An explicit null here wipes earlier answers, so a product with a questionnaire will
        // start the quiz again.
        this.questionAnswers = questionAnswers
        purchase()
    }

    fun purchase() {
        // With no product loaded yet, nothing happens and no event is sent.
        product.value?.first?.let { product ->
            if (!userIsMember && product.isMembersOnly) {
                // For example, a non-member buying a members-only product that also has consent
                // text gets only this event. The consent event comes on a later call, after
                // setUserAsMember(true).
                updateEvent(Event.StartMembershipPurchaseEvent)
                return
            }
            if (didConsentToTerms != true && product.consentText.notNullOrEmpty()) {
                updateEvent(Event.ShowStorePurchaseConsentEvent)
                return
            }
            // A non-null answer list, even an empty one, counts as having answered the quiz.
            if (product.questionnaire != null && questionAnswers == null) {
                updateEvent(Event.StartQuizEvent)
                return
            }

            if (product.isTiseAddressRequired && !hasAddedAddress) {
                updateEvent(Event.PromptTiseAddressEvent)
                return
            }

            viewModelScope.launch {
                // Answers fall back to an empty list, which only happens for products without a
                // questionnaire.
                repository.purchase(product.id, didConsentToTerms, pollOptionId, this@StorePagerItemViewModel.questionAnswers.orEmpty())
                    .collect {
                        when (it) {
                            is CallState.LoadingFromNetwork -> {
                                showPurchaseProgress.value = true
                                purchaseEnabled.value = false
                            }
                            is CallState.Success -> {
                                showPurchaseProgress.value = false
                                purchaseEnabled.value = true
                                // updating product and owned product values after purchase to trigger observer
                                it.data?.purchase?.let { purchase ->
                                    purchase.product?.let { purchasedProduct ->
                                        purchase.product = null
                                        // The purchase is moved from under the product onto the
                                        // product itself, so the pair holds the purchased product
                                        // in both slots.
                                        purchasedProduct.purchase = purchase
                                        // Assigning a new Pair triggers the product observers.
                                        this@StorePagerItemViewModel.product.value = Pair(purchasedProduct, purchasedProduct)
                                    }
                                }
                            }
                            is CallState.Error -> {
                                showPurchaseProgress.value = false
                                val update = this@StorePagerItemViewModel.product.value?.first
                                // On failure the current product is kept and the second slot is
                                // cleared.
                                this@StorePagerItemViewModel.product.value = Pair(update, null)
                                updateEvent(
                                    Event.ShowError(
                                        DynamicString(
                                            (it.error as? ApiError)?.errorMessage
                                        )
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }

    fun setProduct(product: Product) {
        this@StorePagerItemViewModel.product.value = Pair(product, null)
    }

    fun setProductId(productId: String) {

        viewModelScope.launch {
            repository.getProduct(productId)
                .collect {
                    when (it) {
                        is CallState.LoadingFromNetwork -> {}
                        is CallState.Success -> {
                            it.data?.product?.let { product ->
                                this@StorePagerItemViewModel.product.value = Pair(product, null)
                            }
                        }
                        is CallState.Error -> {

                            updateEvent(
                                Event.ShowError(
                                    DynamicString(
                                        (it.error as? ApiError)?.errorMessage
                                    )
                                )
                            )
                        }
                    }
                }
        }
    }

    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            // LiveData values must be set on the main thread, so the event is posted on the
            // injected dispatcher whichever coroutine calls this.
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }
}

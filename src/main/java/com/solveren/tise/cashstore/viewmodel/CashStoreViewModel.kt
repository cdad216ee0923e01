/*
 * Backs a cash store screen by paging products from the repository into LiveData, keeping the
 * shown balance in step with the value stored in user preferences, and turning user actions into
 * Events for the screen to act on. Paging starts at INIT_URL and follows each response's next
 * link, while allProducts collects what has been loaded so duplicates can be dropped. Refresh
 * resets both the cursor and that list. Repository flows are collected in viewModelScope, most
 * Events pass through updateEvent, and analytics calls go straight to the AppsFlyer and Mixpanel
 * trackers.
 */
package com.solveren.tise.cashstore.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.UnseenCountsDataManager
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.repo.CashStoreRepository
import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase
import com.solveren.tise.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class CashStoreViewModel @Inject constructor(
    private val appsFlyerEventTracker: AppsFlyerEventTracker,
    private val mixpanelTracker: MixpanelTracker,
    private val cashStoreRepository: CashStoreRepository,
    internal val userPrefHelper: UserPrefHelper,
    internal val unseenCountManager: UnseenCountsDataManager,
    private val handlePromptActionUseCase: HandlePromptActionUseCase,
    private val dismissPromptUseCase: DismissPromptUseCase,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel()  {
    /**
     * Most events are set here by updateEvent from a new coroutine on mainDispatcher, but
     * getProduct assigns ShowProduct directly.
     */
    private val _event by lazy { SingleLiveEvent<Event>() }

    val event: LiveData<Event>
        get() = _event

    private val _isCashStoreAvailable by lazy { MutableLiveData<Boolean> () }

    val isCashStoreAvailable: LiveData<Boolean>
        get() = _isCashStoreAvailable

    /**
     * Holds only the latest batch of items not already in allProducts, not the full list, so each
     * emission is a delta.
     */
    val products by lazy { MutableLiveData<List<Product>> () }

    val tiseCash by lazy { MutableLiveData<Int>()}

    /**
     * Accumulated products across pages, used only to filter duplicates out of later pages;
     * refresh empties it.
     */
    private val allProducts by lazy { ArrayList<Product>() }

    /**
     * Paging cursor; null means the last response had no next link, and getProducts then returns
     * without a request.
     */
    private var nextUrl: String? = INIT_URL

    /**
     * Publishes the stored balance at construction without touching the network.
     */
    init { updateTiseCash() }

    fun updateTiseCash() {
        tiseCash.value = userPrefHelper.tiseCash
    }

    fun refresh() {
        updateTiseCash()

        // Resetting the cursor makes the next fetch start again from the first page, and lets the
        // empty-store check in getProducts apply again.
        nextUrl = INIT_URL

        updateEvent(Event.ClearList)
        allProducts.clear()
        // Loads without the loading indicator, since the request still emits ToggleLoading(false).
        getProducts(false)
    }

    fun getProducts(withLoader: Boolean = true) {
        val url = nextUrl ?: return

        // Marked available before the request; it only becomes false when the first page comes
        // back empty.
        _isCashStoreAvailable.value = true

        viewModelScope.launch {
            cashStoreRepository.getProducts(url).collect {
                when(it) {
                    is CallState.LoadingFromNetwork -> {
                        updateEvent(Event.ToggleLoading(withLoader))
                    }
                    is CallState.Success -> {
                        updateEvent(Event.ToggleLoading(false))
                        val results = it.data?.results ?: arrayListOf()

                        // The first page is recognised by the cursor still being INIT_URL; an
                        // empty first page leaves the cursor unchanged, so a later call requests
                        // the first page again.
                        if(nextUrl == INIT_URL && results.isEmpty()) {
                            _isCashStoreAvailable.value = false
                        }
                        else {
                            // Example: allProducts ids 1 and 2, response ids 2 and 3, so
                            // newResults holds only product 3 and products emits that one item.
                            val ids = allProducts.map { product -> product.id }
                            val newResults = results.filter { product ->
                                !ids.contains(product.id)
                            }

                            allProducts.addAll(newResults)
                            // An empty later page still reaches here, so nextUrl advances to the
                            // response's next link, or to null at the end.
                            products.value = newResults

                            // Update the next url
                            nextUrl = it.data?.next
                        }
                    }
                    is CallState.Error -> {
                        updateEvent(Event.ToggleLoading(false))
                        // The cursor is not changed on error, so calling again retries the same
                        // page.
                        updateEvent(Event.Error(it.error?.errorMessage))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches a single product, shows it, then loads the first or next page of the list without
     * the loader whether or not the product fetch succeeded.
     */
    fun getProduct(productId: String) {
        _isCashStoreAvailable.value = true

        viewModelScope.launch {
            cashStoreRepository.getProduct(productId).collect {
                when(it) {
                    is CallState.LoadingFromNetwork -> {
                        updateEvent(Event.ToggleLoading(true))
                    }
                    is CallState.Success -> {
                        updateEvent(Event.ToggleLoading(false))
                        // Adding the product to allProducts first means the page containing it
                        // will filter it out rather than show it twice.
                        it.data?.product?.let { product ->
                            allProducts.add(product)
                            products.value = listOf(product)
                            _event.value = Event.ShowProduct(product)
                        }
                        getProducts(false)
                    }
                    is CallState.Error -> {
                        updateEvent(Event.ToggleLoading(false))
                        updateEvent(Event.Error(it.errorMessage))
                        getProducts(false)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only a successful call emits MarkProductAsSeen and resyncs unseen counts; failures are
     * ignored silently.
     */
    fun markProductAsSeen(product: Product) {
        viewModelScope.launch {
            cashStoreRepository.markProductAsSeen(product.id.toString()).collect {
                if(it is CallState.Success) {
                    updateEvent(Event.MarkProductAsSeen(product = product))
                    unseenCountManager.syncData()
                }
            }
        }
    }

    /**
     * A null id does nothing; the result's reward text is shown with no deep link.
     */
    fun dismissPrompt(promptId: String?) {
        promptId?.let {
            dismissPromptUseCase(it) { result ->
                updateEvent(Event.RewardMessage(result.rewardText, null))
            }
        }
    }

    /**
     * A null action does nothing; otherwise both the reward text and the deep link from the result
     * are passed on.
     */
    fun handlePromptAction(action: Prompt.Action?) {
        action?.let {
            handlePromptActionUseCase(it) { result ->
                updateEvent(Event.RewardMessage(result.rewardText, result.deeplink))
            }
        }
    }

    fun startMembershipPurchase() {
        updateEvent(Event.StartMembershipPurchase)
    }

    fun requestVideoPlayback(
        currentPosition: Long?,
        product: Product?
    ) {
        updateEvent(Event.VideoPlayback(product, currentPosition))
    }

    fun trackMixpanelEvent(
        event: String,
        product: Product?
    ) {
        updateEvent(Event.TrackMixpanelEvent(product, event))
    }

    fun openUrl(uri: Uri) {
        updateEvent(Event.OpenURL(uri))
    }

    fun collapseBottomSheet() {
        updateEvent(Event.CollapseBottomSheet)
    }

    fun onPurchaseComplete(
        beforePurchase: Product,
        afterPurchase: Product,
    ) {
        updateEvent(
            Event.PurchaseComplete(
                beforePurchase = beforePurchase,
                afterPurchase = afterPurchase,
            )
        )

        // Refreshes the balance from the server after the purchase event has been queued.
        syncTiseCash()
    }

    fun trackEventOnAppsFlyer(eventName: String) {
        // Only "cash_store_opened" is forwarded; any other name is ignored.
        when (eventName) {
            "cash_store_opened" -> appsFlyerEventTracker.trackCashStoreOpened()
        }
    }

    fun trackEventOnMixpanel(eventName: String) {
        mixpanelTracker.trackEvent(eventName, null)
    }

    fun trackEventOnMixpanel(
        samePageSession: Boolean?,
        mixpanelEvent: String,
        sourcePage: String,
        product: Product
    ) {
        // Flags for competition, poll and quiz are sent as the strings "TRUE" or "FALSE", while Is
        // Reward is sent as its own value.
        mixpanelTracker.trackEvent(
            mixpanelEvent,
            JSONObject().apply {
                put("Offer ID", product.id)
                put("Company Name", product.company.name)
                put("Title", product.title)
                put("Price", product.price)
                // The session key is left out entirely when the value is unknown.
                if(samePageSession != null) {
                    put("In Same Page Session", samePageSession)
                }
                put("Is Reward", product.isReward)
                put("Display Style", product.displayStyle)
                put("Is Competition", if(product.competition == null) "FALSE" else "TRUE")
                put("Is Poll", if(product.poll == null) "FALSE" else "TRUE")
                put("Is Quiz", if(product.questionnaire == null) "FALSE" else "TRUE")
                put("Referrer", sourcePage)
            }
        )
    }

    fun trackEventOnAppsFlyer(eventName: String, product: Product) {
        // Only "cash_store_purchased_coupon" is forwarded; any other name is ignored.
        when (eventName) {
            "cash_store_purchased_coupon" -> appsFlyerEventTracker.trackCashStorePurchasedCoupon(product)
        }
    }

    fun onResume() {
        // Shows the intro prompt on the first resume only, then stores the flag so later resumes
        // skip it.
        if (!userPrefHelper.hasViewedCashStore) {
            updateEvent(Event.ShowCashStorePrompt)
            userPrefHelper.setHasViewedCashStore()
        }
    }

    /** Fetches the balance from the server and stores it, then republishes it. */
    fun getTiseCash() = syncTiseCash()

    /**
     * Only Success is handled; the server balance is written to preferences and then read back
     * through updateTiseCash, so tiseCash always mirrors the stored value. Loading and error
     * states leave the balance unchanged.
     */
    private fun syncTiseCash() {
        viewModelScope.launch {
            cashStoreRepository.getTiseCash().collect {
                when(it) {
                    is CallState.Success -> {
                        it.data?.let { response ->
                            userPrefHelper.syncTiseCash(response.tiseCash)
                            updateTiseCash()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The value is set in a newly launched coroutine after switching to mainDispatcher, so it
     * lands after the caller returns rather than immediately.
     */
    private fun updateEvent(value: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) { _event.value = value }
        }
    }

    companion object {
        /**
         * First-page endpoint, and also the marker that getProducts compares against to detect the
         * first page.
         */
        private const val INIT_URL = ApiConstants.Apis.CashStore.GET_CASH_SHOP_PRODUCTS_EXCLUDE_ARCHIVED_AND_EXPIRED
    }

    /**
     * Events emitted for the screen to consume, covering navigation, loading state, messages, list
     * changes and analytics requests.
     */
    sealed class Event {
        data class PurchaseComplete(
            val beforePurchase: Product,
            val afterPurchase: Product
        ) : Event()

        object StartMembershipPurchase : Event()

        object ShowCashStorePrompt : Event()

        data class TrackMixpanelEvent(
            val product: Product?,
            val event: String
        ) : Event()

        data class RewardMessage(
            val message: String?,
            val deepLink: String?,
        ) : Event()

        data class OpenURL(
            val url: Uri
        ) : Event()

        object CollapseBottomSheet : Event()

        data class VideoPlayback(
            val product: Product?,
            val seekPosition: Long?
        ) : Event()

        data class Error(
            val message: String?
        ) : Event()

        data class ToggleLoading(
            val show: Boolean
        ) : Event()

        /**
         * Emitted by refresh before allProducts is cleared, so the observer can drop its shown
         * items before new deltas arrive.
         */
        object ClearList : Event()

        data class MarkProductAsSeen(
            val product: Product
        ) : Event()

        data class ShowProduct(
            val product: Product
        ) : Event()
    }
}

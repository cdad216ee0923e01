/*
 * Runs the flow in which the signed-in user reviews the other side of an advert's trade, or
 * records that the advert sold elsewhere. setAd or setAdShortId must come first. setAd looks up a
 * completed payment: a seller with a payment reviews its buyer, a seller without one picks a
 * reviewee from the advert's chat threads, and a buyer reviews the advert owner. Step changes
 * reach the UI as Event values on event, while lists, spinners and the reviewee travel in separate
 * live data. A survey event chosen after the lookup is sent on activity stop.
 */
package com.solveren.tise.review.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.ApiStatus
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.UnknownError
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.model.review.Reviewee
import com.solveren.tise.domain.model.review.TradePlatform
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.repo.UserReviewRepository
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.UrlUtils
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Each repository call returns a flow of CallState values, which the methods collect inside
 * viewModelScope; mainDispatcher is used only for posting events.
 */
class ReviewUserFlowViewModel @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelTracker: MixpanelTracker,
    private val advertRepository: AdvertRepository,
    private val userRepository: UserRepository,
    private val chatRepository: ChatRepository,
    private val userReviewRepository: UserReviewRepository,
    private val paymentRepository: PaymentRepository,
    internal val stringResourceProvider: StringResourceProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val sprigTracker: SprigTracker
) : ViewModel() {

    /**
     * Mutually exclusive with itemWasShipped. Setting either to true resets the other to false,
     * and that setter then sees false and stops, so the two setters never recurse. When both are
     * false, the delivered-item analytics event carries no "Met or Shipped" property.
     */
    var hasMetTheBuyer: Boolean = false
        set(value) {
            field = value
            if (value) {
                itemWasShipped = false
            }
        }

    /**
     * Mirror of hasMetTheBuyer, so the last true assignment wins.
     */
    var itemWasShipped: Boolean = false
        set(value) {
            field = value
            if (value) {
                hasMetTheBuyer = false
            }
        }

    /**
     * Compared against the advert's lowercased country code in loadOtherTradePlatforms; any other
     * code falls to the default platform list.
     */
    object CountryCodes {
        const val FINLAND = "fi"
        const val DENMARK = "dk"
        const val SWEDEN = "se"
    }

    /**
     * The Finished cases end the flow and carry its outcome; the others select the next step.
     */
    sealed class Event {
        object RevieweeList : Event()
        object ShippingSelection : Event()
        object ReviewUser : Event()
        object OtherPlatformSelection : Event()
        object TradePlatformInput : Event()
        /**
         * A null error lets the UI finish without showing any message.
         */
        data class FinishedWithError(val error: String?) : Event()
        data class FinishedWithSuccess(val reviewSuccess: ReviewSuccess?) : Event()
        object FinishedWithChooseLater : Event()
        object FinishedWithSoldOutSide : Event()
        data class MessageBar(val message: IconMessage) : Event()
    }

    data class ReviewSuccess(val successMessage: String, val chatMessageId: String?)

    /**
     * User ids already turned into reviewees, kept across pages so that a participant seen in
     * several threads is listed once. While the set is empty, getRevieweeListFromChatThreads
     * treats the next request as the first page.
     */
    private val revieweeUserIdSet by lazy { hashSetOf<String>() }
    /**
     * Read once on first access and compared with ad.userId to decide whether the current user is
     * the seller.
     */
    internal val selfUserId by lazy { userPrefHelper.getUserId() }
    /**
     * Holds the first page until initReviewList publishes it, because the first result only
     * triggers navigation to the list step.
     */
    private val firstPageOfRevieweeList by lazy { arrayListOf<Reviewee>() }
    internal var chatMessageId: String? = null
    /**
     * Zero means no rating has been picked yet, and submitReview refuses to post in that case.
     */
    private var ratingValue = 0
    private var revieweeListInitialized = false
    /**
     * Prevents overlapping page requests. It is set before a request and cleared on that request's
     * success or error.
     */
    private var isListLoading = false
    /**
     * Index of the free-text option in the platform list. It stays -1 until
     * loadOtherTradePlatforms runs, so no position matches before then.
     */
    private var somewhereElseOptionListPosition: Int = -1
    /**
     * Decides whether a payment without a buyer yields a visible error text or a finish with no
     * message.
     */
    private var viewOpenedByUser = false
    /**
     * Survey event name chosen after the payment lookup and sent at most once, in
     * onActivityStopped.
     */
    private var sprigEventToTrack: String? = null
    private var chatThreadsNextUrl: String? = null
    internal var selectedPlatform: TradePlatform? = null
    internal var paymentId: String? = null
    internal var selectedReviewee: Reviewee? = null
    /**
     * Reading this before setAd throws, and nearly every method here reads it.
     */
    internal lateinit var ad: Advert

    val reviewees by lazy { SingleLiveEvent<List<Reviewee>>() }
    /**
     * Holds View.VISIBLE or View.GONE for the initial loading spinner. Unlike the single-shot
     * streams below, it is plain MutableLiveData.
     */
    val loadingProgressVisibility by lazy { MutableLiveData<Int>() }
    val userToBeReviewed by lazy { SingleLiveEvent<Reviewee>() }
    val postReviewProgressVisibility by lazy { SingleLiveEvent<Int>() }
    val otherTradePlatforms by lazy { SingleLiveEvent<List<TradePlatform>>() }
    val platformSelectionDoneBtnEnabled by lazy { SingleLiveEvent<Boolean>() }
    val event by lazy { SingleLiveEvent<Event>() }

    /**
     * Loads reviewees page by page from the advert's chat threads. Both collectors hand every
     * state to getRevieweeListFromChatThreadsOnResult together with isFirstLoad, which is true
     * only for the first-page request.
     */
    fun getRevieweeListFromChatThreads() {
        val isFirstLoad = Ref.BooleanRef()
        // When a payment exists, the reviewee is the payment's buyer, so no list is loaded.
        if (paymentId != null) {
            return
        }
        if (isListLoading) {
            return
        }
        // An empty id set means no page has produced reviewees yet, so the first page is requested
        // with the spinner shown.
        if (revieweeUserIdSet.isEmpty()) {
            loadingProgressVisibility.value = View.VISIBLE
            isListLoading = true
            isFirstLoad.element = true
            viewModelScope.launch {
                val res = chatRepository.getChatThreadsForAd(ad.id)
                res.collect(RevieweeListFromChatThreadsCollector<Any>(this@ReviewUserFlowViewModel, isFirstLoad))
            }

        } else {
            // Later pages need a next URL. When it is null, this call does nothing and
            // isListLoading stays false.
            chatThreadsNextUrl?.let { url ->
                isListLoading = true
                viewModelScope.launch {
                    val res = chatRepository.getChatThreadsByUrl(url)
                    res.collect(RevieweeListFromChatThreadsNextPageCollector<Any>(this@ReviewUserFlowViewModel, isFirstLoad))
                }
            }

        }
    }

    /**
     * Handles one state of a chat-thread page, first or later; both page collectors pass their
     * states here.
     */
    internal fun getRevieweeListFromChatThreadsOnResult(
        isFirstLoad: Ref.BooleanRef,
        state: CallState<ResultsResponse<ChatThread>, ApiError>
    ) {
        state.let {
            when (it) {
                is CallState.Success -> {
                    // Progress is hidden only when it is not already GONE, so observers are not
                    // notified again with the same value.
                    isListLoading = false
                    if (loadingProgressVisibility.value != View.GONE) {
                        loadingProgressVisibility.value = View.GONE
                    }
                    // Only reviewees that are new on this page are collected, so earlier pages are
                    // never repeated.
                    val allReviewees = arrayListOf<Reviewee>()
                    it.data?.results?.forEach {
                        it.participants.forEach {
                            // Example: threads with participants (me, A), (me, B) and (me, A) give
                            // [A, B]; a later page containing A and C adds only C.
                            if (!it.`is_me` && !revieweeUserIdSet.contains(it.user.id)) {
                                revieweeUserIdSet.add(it.user.id)
                                allReviewees.add(
                                    Reviewee(
                                        userId = it.user.id,
                                        username = it.user.username,
                                        picture = it.user.picture.toString(),
                                        name = it.user.name
                                    )
                                )
                            }
                        }
                    }
                    // On the first page, an empty result means there is nobody to review, so the
                    // flow jumps to platform selection. Otherwise it opens the list step and keeps
                    // the page for initReviewList.
                    if (isFirstLoad.element) {
                        if (allReviewees.isEmpty()) {
                            updateEvent(Event.OtherPlatformSelection)
                        } else {
                            updateEvent(Event.RevieweeList)
                            firstPageOfRevieweeList.clear()
                            firstPageOfRevieweeList.addAll(allReviewees)
                        }
                    } else {
                        // Each later page is published as it arrives and holds only its own new
                        // reviewees.
                        reviewees.value = allReviewees
                    }
                }

                is CallState.Error -> {
                    // A failed page emits no event. It only clears the loading flag, so a later
                    // call can retry.
                    isListLoading = false
                    if (loadingProgressVisibility.value != View.GONE) {
                        loadingProgressVisibility.value = View.GONE
                    }
                }

                else -> {
                }
            }

        }
    }

    /**
     * Publishes the cached first page once; any later call does nothing.
     */
    fun initReviewList() {
        if (revieweeListInitialized) {
            return
        }
        revieweeListInitialized = true
        reviewees.value = firstPageOfRevieweeList
    }

    fun setChatMessageId(chatMessageId: String?) {
        this.chatMessageId = chatMessageId
    }

    /**
     * A null value counts as false.
     */
    fun setViewOpenedByUser(viewOpenedByUser: Boolean?) {
        this.viewOpenedByUser = viewOpenedByUser ?: false
    }

    /**
     * Asks for at most one completed payment for the advert and hands the results to
     * onSafePaymentFetched.
     */
    private fun getSafePayment() {
        viewModelScope.launch {
            val res =
                paymentRepository.getPayments(UrlUtils.hostOrigin("https://solveren.com") + "/api/payments?advert=${ad.id}&phase=completed&limit=1")
            res.collect {
                when (it) {
                    is CallState.Success -> {
                        it.data?.let { sp ->
                            onSafePaymentFetched(sp.results)
                        }
                    }
                    is CallState.Error -> {
                        // On failure, the survey event is set to its no-payment variant and no
                        // step event is emitted.
                        paymentId = null
                        setSprigEventToTrackFurther(paymentId)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Routes the flow by role and payment. For example, if the current user owns the ad and the
     * list is empty, the chat-thread reviewee list loads. An owner with a payment reviews its
     * buyer, and anyone else reviews the advert owner.
     */
    internal fun onSafePaymentFetched(sp: List<Payment>) {
        // paymentId is assigned only here, so an empty list keeps any earlier value.
        if (sp.isNotEmpty()) {
            paymentId = sp.first().id
        }
        setSprigEventToTrackFurther(paymentId)
        if (ad.userId == selfUserId) { // Self is seller
            if (sp.isEmpty()) { // SP doesn't exist
                getRevieweeListFromChatThreads()
            } else { // SP exists
                continueAsSellerReviewingBuyer(sp.first())
            }
        } else {
            continueAsBuyerReviewingSeller()
        }
    }

    /**
     * Picks one of four survey event names from two facts: whether a payment exists and whether
     * the current user is the seller.
     */
    private fun setSprigEventToTrackFurther(paymentId: String?) {
        sprigEventToTrack =
            if (paymentId != null) { // SP transaction exists
                if (ad.userId == selfUserId) {
                    "Sold Advert with TP"
                } else {
                    "Purchased Advert with TP"
                }
            } else {
                if (ad.userId == selfUserId) {
                    "Sold Advert without TP"
                } else {
                    "Purchased Advert without TP"
                }
            }
    }

    /**
     * The buyer comes straight from the payment, so no list step is shown. A payment without a
     * buyer ends the flow, with an error text only when the user opened the view.
     */
    private fun continueAsSellerReviewingBuyer(sp: Payment) {
        loadingProgressVisibility.value = View.GONE
        sp.buyer?.let { buyer ->
            selectedReviewee =
                Reviewee(
                    userId = buyer.id,
                    username = buyer.username,
                    picture = buyer.picture,
                    name = buyer.name
                )
            updateEvent(Event.ReviewUser)
        } ?: updateEvent(Event.FinishedWithError(if (viewOpenedByUser) stringResourceProvider.getString(R.string.could_not_find_any_buyer) else null))
    }

    /**
     * Fetches the advert owner's profile as the reviewee. On error the spinner hides, but no event
     * is sent.
     */
    private fun continueAsBuyerReviewingSeller() {
        viewModelScope.launch {
            val res = userRepository.getUserById(ad.userId)
            res.collect {
                when (it) {
                    is CallState.Success -> {
                        loadingProgressVisibility.value = View.GONE
                        it.data?.let { seller ->
                            selectedReviewee =
                                Reviewee(
                                    userId = seller.id,
                                    username = seller.username,
                                    picture = seller.profile.picture.toString(),
                                    name = ""
                                )
                            updateEvent(Event.ReviewUser)
                        }
                    }
                    is CallState.Error -> {
                        loadingProgressVisibility.value = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Setting the advert starts the payment lookup, which drives the rest of the flow.
     */
    fun setAd(ad: Advert) {
        this.ad = ad
        getSafePayment()
    }

    /**
     * Loads the advert by short id and then continues as setAd does. A missing advert or a failed
     * call finishes the flow with no error text.
     */
    fun setAdShortId(adShortId: String) {
        loadingProgressVisibility.value = View.VISIBLE
        viewModelScope.launch {
            val result = advertRepository.getAdByShortId(adShortId)
            result.collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                    }
                    is CallState.Success -> {
                        loadingProgressVisibility.value = View.GONE
                        it.data?.let { ad ->
                            setAd(ad)
                        } ?: updateEvent(Event.FinishedWithError(null))
                    }
                    is CallState.Error -> {
                        loadingProgressVisibility.value = View.GONE
                        updateEvent(Event.FinishedWithError(null))
                    }
                }
            }
        }
    }

    fun onChooseLater() {
        updateEvent(Event.FinishedWithChooseLater)
    }

    fun onRevieweeChosen(user: Reviewee) {
        selectedReviewee = user
    }

    fun onViewShippingSelection() {
        updateEvent(Event.ShippingSelection)
    }

    /**
     * Clears the survey event, so nothing is tracked on stop for this path.
     */
    fun onSoldOutsideOfTise() {
        sprigEventToTrack = null
        updateEvent(Event.OtherPlatformSelection)
    }

    fun onViewReviewUser() {
        updateEvent(Event.ReviewUser)
    }

    /**
     * Does nothing when no reviewee has been chosen yet.
     */
    fun publishUserToBeReviewed() {
        selectedReviewee?.let {
            userToBeReviewed.value = it
        }
    }

    /**
     * The seller reviews the buyer; anyone else reviews the seller.
     */
    fun getReviewTitleResId(): Int =
        if (ad.userId == selfUserId) R.string.review_buyer else R.string.review_seller

    fun setRatingValue(value: Int) {
        this.ratingValue = value
    }

    /**
     * Posts the rating for the advert. revieweeId is sent only when the current user is the seller
     * and is null when the buyer reviews.
     */
    fun submitReview(publicFeedback: CharSequence?) {
        // Without a rating, a plain message bar naming the selected reviewee is shown and nothing
        // is posted.
        if (ratingValue == 0) {
            val errorMessage =
                stringResourceProvider.getString(R.string.review_advert__error, selectedReviewee?.username)
            val message = IconMessage(errorMessage, type = IconMessage.Type.PLAIN)
            updateEvent(Event.MessageBar(message))
            return
        }
        val revieweeId =
            if (selfUserId == ad.userId) selectedReviewee?.userId else null
        viewModelScope.launch {
            val res =
                userReviewRepository.postUserReviewInTrade(
                    adShortId = ad.shortId,
                    rating = ratingValue,
                    publicFeedback = publicFeedback.toString(),
                    userWhoReviewsId = revieweeId,
                    paymentId = paymentId,
                )
            // A loading state with loading false leaves the spinner unchanged; success and error
            // both hide it before finishing.
            res.collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        if (it.loading) {
                            postReviewProgressVisibility.value = View.VISIBLE
                        }
                    }
                    is CallState.Success -> {
                        postReviewProgressVisibility.value = View.GONE
                        trackMixpanelEventIfRequired(eventName = "Purchased Item")
                        updateEvent(Event.FinishedWithSuccess(null))
                    }
                    is CallState.Error -> {
                        postReviewProgressVisibility.value = View.GONE
                        updateEvent(Event.FinishedWithError(it.errorMessage))
                    }
                }
            }
        }
    }

    // Trade platform input
    fun loadOtherTradePlatforms() {
        // Both labels come from string resources. The free-text label is the last entry of every
        // list, which somewhereElseOptionListPosition relies on.
        val somewhereElseText = stringResourceProvider.getString(R.string.somewhere_else)
        val decidedText = stringResourceProvider.getString(R.string.decided_not_to_sell_it)

        // The country code is lowercased with the default locale before it is matched against the
        // CountryCodes constants.
        val platforms =
            when (ad.countryCode.lowercase(Locale.getDefault())) {
                CountryCodes.FINLAND -> listOf(
                    "Vinted",
                    "Zadaa",
                    "Tori",
                    "Huuto",
                    "Facebook",
                    decidedText,
                    somewhereElseText
                )
                CountryCodes.SWEDEN -> listOf(
                    "Tradera",
                    "Vinted",
                    "Blocket",
                    "Plick",
                    "Yaytrade",
                    "Sellpy",
                    "Facebook",
                    decidedText,
                    somewhereElseText
                )
                CountryCodes.DENMARK -> listOf(
                    "Vinted",
                    "Trendsales",
                    "DBA",
                    "Facebook",
                    decidedText,
                    somewhereElseText
                )
                else -> listOf("Finn", "Facebook", decidedText, somewhereElseText)
            }
        val localOtherTradePlatforms = arrayListOf<TradePlatform>()
        for (platform in platforms) {
            localOtherTradePlatforms.add(TradePlatform(platform))
        }
        // Example: the Danish list has six entries, so the free-text option sits at index 5; the
        // default list has four, so it sits at index 3.
        somewhereElseOptionListPosition = localOtherTradePlatforms.size - 1
        otherTradePlatforms.value = localOtherTradePlatforms
    }

    /**
     * Returns false when the free-text option is tapped, since the platform then comes from the
     * input step. Any other position stores the platform and returns true.
     */
    fun onPlatformSelected(position: Int, tradePlatform: TradePlatform): Boolean {
        return if (position == somewhereElseOptionListPosition) {
            updateEvent(Event.TradePlatformInput)
            false
        } else {
            selectedPlatform = tradePlatform
            true
        }

    }

    /**
     * Only whether text is present matters. Any non-empty input selects the generic free-text
     * platform flagged true, and empty input clears the selection.
     */
    fun onTradePlatformInputChanged(text: CharSequence?) {
        selectedPlatform = if (notNullOrEmpty(text)) {
            TradePlatform(stringResourceProvider.getString(R.string.somewhere_else), true)
        } else {
            null
        }
        // The done button is enabled exactly when a platform is selected.
        platformSelectionDoneBtnEnabled.value = selectedPlatform != null
    }

    fun onOtherPlatformSelectionDone() {
        markAdAsSoldOutsideTise()
    }

    /**
     * Marks the advert as sold elsewhere and, on success, tracks the chosen platform before
     * finishing.
     */
    private fun markAdAsSoldOutsideTise() {
        viewModelScope.launch {
            val res = advertRepository.markAdAsSoldOutsideTise(ad.id)
            res.collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        if (it.loading) {
                            postReviewProgressVisibility.value = View.VISIBLE
                        }
                    }
                    is CallState.Success -> {
                        postReviewProgressVisibility.value = View.GONE
                        trackMixpanelEventIfRequired(eventName = "Sold Item Outside Tise")
                        updateEvent(Event.FinishedWithSoldOutSide)
                    }
                    is CallState.Error -> {
                        postReviewProgressVisibility.value = View.GONE
                        // An error text is extracted only from UnknownError; other error types
                        // finish with null.
                        updateEvent(Event.FinishedWithError((it.error as? UnknownError)?.error?.error_description))
                    }
                }
            }
        }

    }

    /**
     * Events are posted from a coroutine switched to mainDispatcher, so the value may be set after
     * this method returns.
     */
    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) { this@ReviewUserFlowViewModel.event.value = event }
        }
    }

    /**
     * When the current user is the seller, the buyer is the selected reviewee; otherwise it is the
     * current user. An empty string stands for an unknown id.
     */
    private fun getBuyerId(): String {
        return if (ad.userId == selfUserId) {
            selectedReviewee?.userId ?: return ""
        } else {
            selfUserId ?: return ""

        }
    }

    /**
     * Builds advert properties, then acts on only two event names. The sold-outside name reports
     * the selected platform name alone. The delivered-outside name sends the properties with the
     * delivery mode and buyer id. Any other name sends nothing.
     */
    internal fun trackMixpanelEventIfRequired(eventName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("Ad ID", ad.id)
        jsonObject.put("Category", ad.category)
        jsonObject.put("Currency", ad.currency)
        jsonObject.put("Asking price", ad.priceInMainUnit)
        jsonObject.put("Advert created", ad.originalDateString)
        jsonObject.put("Country code", ad.countryCode)
        // These report whether each delivery option object exists, not its contents.
        jsonObject.put("Can Ship", ad.deliveryOptions.shipping != null)
        jsonObject.put("Can Meet", ad.deliveryOptions.meet != null)
        jsonObject.put("Pickup Required", ad.deliveryOptions.meet?.pickupRequired == true)
        jsonObject.put("Allowed Shipping Type", ad.deliveryOptions.shipping?.shippingTypes?.firstOrNull()?.id ?: "")
        jsonObject.put("Advert Location", ad.location.label)
        if (eventName == "Sold Item Outside Tise") {
            selectedPlatform?.name?.let {
                mixpanelTracker.trackSoldItemOutsideTise(it)
            }
        } else if (eventName == "Delivered Item outside SP") {
            // Trades with a payment are not reported as delivered outside it.
            if (paymentId != null) {
                return
            }
            when {
                hasMetTheBuyer -> jsonObject.put("Met or Shipped", "Meet")
                itemWasShipped -> jsonObject.put("Met or Shipped", "Shipped")
            }
            jsonObject.put("Buyer User ID", getBuyerId())
            mixpanelTracker.trackEvent(eventName, jsonObject)
        }
    }

    /**
     * Sends the survey event at most once; clearing it keeps a later stop from repeating it.
     */
    fun onActivityStopped() {
        sprigEventToTrack?.let {
            sprigTracker.track(it)
            sprigEventToTrack = null
        }
    }
}

/*
 * Loads a paged list of payments for a purchases or sales role and reports results, errors, empty
 * states and navigation through LiveData and single-fire events. setTradeType must be called
 * first: it picks the role query and resets the stored page URL, and until then getPayments only
 * hides the refresh indicator and stops. Each successful page replaces the stored URL with the
 * server's next link, so repeated page requests walk forward until that link is null. The
 * paymentsLoading flag keeps a second next-page request from starting while one is pending.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.UrlUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PaymentViewModel @Inject constructor(
    private val stringResourceProvider: StringResourceProvider,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    val error by lazy { MutableLiveData<String>() }
    val payment by lazy { MutableLiveData<Payment>() }
    val payments by lazy { MutableLiveData<List<Payment>>() }
    val hideSwipeRefreshEvent by lazy { SingleLiveEvent<Void>() }
    val clearListEvent by lazy { SingleLiveEvent<Void>() }
    val showEmptyStateEvent by lazy { MutableLiveData<EmptyState>() }
    val hideEmptyStateEvent by lazy { SingleLiveEvent<Void>() }
    val openChatEvent by lazy { SingleLiveEvent<Payment>() }
    val openPaymentDetailsEvent by lazy { SingleLiveEvent<Payment>() }

    /**
     * Only PURCHASES and SALES produce a URL; any other value, including null, leaves the list
     * with no URL to load.
     */
    private var tradeType: String? = null
    /**
     * Next page to fetch; null means nothing to load, either because the trade type is unknown or
     * because the server sent no next link.
     */
    private var paymentsApiUrl: String? = null
    private var paymentsLoading: Boolean = false

    /**
     * For example, SALES yields the payments path followed by "?role=seller".
     */
    private fun getInitialUrl(): String? {
        val baseArgument = when (tradeType) {
            PURCHASES -> "?role=buyer"
            SALES -> "?role=seller"
            else -> return null
        }

        return BASE_URL_PAYMENTS + baseArgument
    }

    val apiUrl: String?
        get() = paymentsApiUrl

    private fun invalidateUrl() {
        paymentsApiUrl = getInitialUrl()
    }

    fun setTradeType(tradeType: String?) {
        this.tradeType = tradeType
        invalidateUrl()
    }

    /**
     * Falls back to a generic localized message when the error carries no text.
     */
    private fun postError(errorText: String? = null) {
        error.value = errorText ?: stringResourceProvider.getString(R.string.something_went_wrong)
    }

    private fun showEmptyState() {
        val primaryText: String
        val secondaryText: String

        // Any trade type other than PURCHASES gets the sales wording.
        when (tradeType) {
            PURCHASES -> {
                primaryText = stringResourceProvider.getString(R.string.payments_purchases_empty_state_primary_text)
                secondaryText = stringResourceProvider.getString(R.string.payments_purchases_empty_state_secondary_text)
            }
            else -> {
                primaryText = stringResourceProvider.getString(R.string.payments_sales_empty_state_primary_text)
                secondaryText = stringResourceProvider.getString(R.string.payments_sales_empty_state_secondary_text)
            }
        }

        showEmptyStateEvent.value = EmptyState(primaryText, secondaryText, R.drawable.ic_chat_inbox_empty)
    }

    fun getPaymentsNextPage() {
        // Ignores repeat requests while a page is loading; the flag is cleared on success, on
        // error, or when there is no URL.
        if (paymentsLoading) return

        paymentsLoading = true
        getPayments()
    }

    fun onPaymentClick(payment: Payment?) {
        payment ?: return

        // Payments with a chat thread open the conversation; all others open the details screen.
        if (payment.chatThreadId.notNullOrEmpty()) {
            openChatEvent.value = payment
        } else {
            openPaymentDetailsEvent.value = payment
        }
    }

    fun getPayments(isRefreshing: Boolean = false) {
        // A local copy keeps the coroutine on the URL as it was at call time, even if refresh or a
        // page result changes the field.
        val paymentsApiUrlTemp = paymentsApiUrl
        if (null == paymentsApiUrlTemp) {
            hideSwipeRefreshEvent.call()
            paymentsLoading = false
            return
        }

        hideEmptyStateEvent.call()

        viewModelScope.launch {
            paymentRepository.getPayments(paymentsApiUrlTemp).collect {
                if (it is CallState.Success) {
                    paymentsLoading = false

                    if (isRefreshing) hideSwipeRefreshEvent.call()
                    // On refresh the list is cleared only once new data arrives, so a failed
                    // refresh keeps the old rows.
                    if (isRefreshing) clearListEvent.call()

                    val responseResults = it.data?.results ?: emptyList()

                    // An empty result shows the empty state only if the stored URL still equals
                    // the first-page URL, meaning nothing was loaded before.
                    if (!responseResults.isNullOrEmpty()) {
                        payments.value = responseResults
                        // A null next link ends paging, and later getPayments calls return early.
                        paymentsApiUrl = it.data?.next
                    } else if (paymentsApiUrl == getInitialUrl()) {
                        // Nothing loaded yet for the first page
                        showEmptyState()
                    }
                } else if (it is CallState.Error) {
                    paymentsLoading = false
                    if (isRefreshing) hideSwipeRefreshEvent.call()
                    postError(it.error?.errorMessage)
                }
            }
        }
    }

    fun getUpdatedPayment(advertID: String, paymentParams: String) {
        // paymentParams is added as raw query text, and limit=1 asks for a single match.
        val url = "$BASE_URL_PAYMENTS?advert=$advertID&$paymentParams&limit=1"

        viewModelScope.launch {
            paymentRepository.getPayments(url).collect {
                if (it is CallState.Success) {
                    val responseResults = it.data?.results ?: emptyList()
                    if (!responseResults.isNullOrEmpty()) {
                        // Only the first result is published; an empty list leaves the current
                        // payment unchanged.
                        payment.value = responseResults.first()
                    }
                } else if (it is CallState.Error) {
                    postError(it.error?.errorMessage)
                }
            }
        }
    }

    fun refresh() {
        // Resetting to the first-page URL before loading with isRefreshing true restarts paging
        // from the beginning.
        invalidateUrl()
        getPayments(true)
    }

    data class EmptyState(val primaryText: String, val secondaryText: String, val placeholderImage: Int)

    private companion object {
        const val PURCHASES = "_purchases"
        const val SALES = "_sales"
        val BASE_URL_PAYMENTS = UrlUtils.hostOrigin("https://marketplace.example") + "/api/payments"
    }
}

/*
 * Loads payouts and then positive payment balances from the Stripe repository, one after the
 * other, and publishes them as list rows through adapterLiveData. initiate starts the payouts
 * flow. Every emission from it other than loading launches a balances collection, and a success or
 * error there builds the rows. Both flows append into one shared list, so balances always follow
 * payouts in display order.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.StripePayout
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.payment.view.payouts.StripePayoutsAdapterDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch

class PayoutsViewModel @Inject constructor(private val stripeRepository: StripeRepository) :
    ViewModel() {

    /**
     * Shared accumulator for both fetches; nothing clears it, so calling initiate again appends
     * the same records a second time.
     */
    private val stripePayoutData: ArrayList<StripePayout> = arrayListOf()
    private val _adapterLiveData by
        lazy { MutableLiveData<Resource<List<StripePayoutsAdapterDelegate.AdapterData>>>() }
    val adapterLiveData: LiveData<Resource<List<StripePayoutsAdapterDelegate.AdapterData>>>
        get() = _adapterLiveData

    fun initiate() {
        fetchStripePayouts()
    }

    private fun fetchStripePayouts() {
        viewModelScope.launch {
            stripeRepository.getStripePayouts().collect {
                // Only loading is published here; rows appear once the balances flow reports
                // success or error.
                if (it is CallState.LoadingFromNetwork) {
                    _adapterLiveData.value = Resource.loading()
                } else if (it is CallState.Success) {
                    // Null data or results adds nothing but still moves on to balances.
                    it.data?.results?.let { payoutData -> stripePayoutData.addAll(payoutData) }
                    fetchPaymentBalances()
                } else {
                    // Failures and any other state still fetch balances, so the list can hold
                    // balances without payouts.
                    fetchPaymentBalances()
                }
            }
        }
    }

    private fun fetchPaymentBalances() {
        viewModelScope.launch {
            stripeRepository.getPaymentBalances().collect {
                if (it is CallState.Success) {
                    // Only balances with an amount above zero are kept, so zero or negative
                    // balances never become rows.
                    it.data?.balances?.filter { balance -> balance.amount > 0 }
                        ?.also { filteredPaymentBalances ->
                            stripePayoutData.addAll(filteredPaymentBalances)
                        }
                    generateAdapterData()
                } else if (it is CallState.Error) {
                    // Other balance states, such as loading, publish nothing.
                    generateAdapterData()
                }
            }
        }
    }

    // Picks each row's background from its position in the list.
    private fun generateAdapterData() {
        // With three items, index 0 gets top, 1 middle and 2 bottom; a single item gets single,
        // and an empty list yields an empty success.
        val itemsData = arrayListOf<StripePayoutsAdapterDelegate.AdapterData>()
        (0 until stripePayoutData.size).forEach {
            if (it == 0 && stripePayoutData.size == 1) {
                itemsData.add(
                    StripePayoutsAdapterDelegate.AdapterData(
                        stripePayoutData[it],
                        R.drawable.bg_settings_row_state_single
                    )
                )
            } else if (it == 0) {
                itemsData.add(
                    StripePayoutsAdapterDelegate.AdapterData(
                        stripePayoutData[it],
                        R.drawable.bg_settings_row_state_top
                    )
                )
            } else if (it == stripePayoutData.size - 1) {
                itemsData.add(
                    StripePayoutsAdapterDelegate.AdapterData(
                        stripePayoutData[it],
                        R.drawable.bg_settings_row_state_bottom
                    )
                )
            } else {
                itemsData.add(
                    StripePayoutsAdapterDelegate.AdapterData(
                        stripePayoutData[it],
                        R.drawable.bg_settings_row_state_middle
                    )
                )
            }
        }
        // Setting value directly is valid because viewModelScope runs on the main dispatcher.
        _adapterLiveData.value = Resource.success(itemsData)
    }
}

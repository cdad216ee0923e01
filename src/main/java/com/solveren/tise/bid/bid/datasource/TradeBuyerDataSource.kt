/*
 * Keeps the buyer's negotiation state (the adverts and their summed price, the buyer's bid, the
 * seller's counter-offer and the chosen action) and pushes changes to registered observers. Each
 * public entry point assigns a property whose setter sends the matching callback, and a payment
 * fills both prices. New observers get the current state at once.
 */
package com.solveren.tise.bid.bid.datasource

import android.database.Observable
import com.solveren.tise.bid.bid.helpers.TradeBuyerCalculationsHelper
import com.solveren.tise.commons.money.Money
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.payment.Payment
import timber.log.Timber
import javax.inject.Inject

class TradeBuyerDataSource @Inject constructor() : Observable<TradeBuyerDataSourceObserver>() {
    private var currencyCode = "NOK"
    private var buyerBidPrice: Money? = null
        set(value) {
            field = value
            notifyPricesChanges()
        }
    private var sellerCounterPrice: Money? = null
        set(value) {
            field = value
            notifyPricesChanges()
        }

    var adverts: List<Advert> = ArrayList()
        private set(value) {
            field = value
            // The sum fires onPricesUpdated before onAdvertsUpdated, and the currency is taken
            // from it afterwards for prices later built from a payment.
            advertsTotalPrice = TradeBuyerCalculationsHelper.calculateSumOf(adverts)
            currencyCode = advertsTotalPrice.currencyCode
            notifyObservers {
                it.onAdvertsUpdated(adverts)
            }
        }

    private var advertsTotalPrice: Money = Money(0, currencyCode)
        set(value) {
            field = value
            notifyPricesChanges()
        }

    private var payment: Payment? = null
        set(value) {
            field = value
            // The counter price is set before the offer, so observers get two price callbacks, the
            // first pairing the new counter with the previous bid; an absent offer or
            // counter-offer clears that price to null.
            sellerCounterPrice = value?.counterOffer?.let {
                Money(it.amountItem, currencyCode)
            }
            buyerBidPrice = value?.offer?.let {
                Money(it.amountItem, currencyCode)
            }
        }

    var action: String = "make_bid"
        private set(value) {
            field = value
            notifyActionChanges()
        }

    fun updateAction(action: String) {
        this.action = action
    }

    /**
     * @param adverts A set of adverts for which the buyer would like to negotiate.
     */
    fun onAdvertsChanged(adverts: List<Advert>) {
        this.adverts = adverts
    }

    fun onPaymentReceived(payment: Payment) {
        this.payment = payment
    }

    fun onBuyerPlacedBid(money: Money) {
        buyerBidPrice = money
    }

    private fun notifyPricesChanges() {
        notifyObservers {
            it.onPricesUpdated(
                advertsTotalPrice,
                buyerBidPrice,
                sellerCounterPrice
            )
        }
    }

    private fun notifyActionChanges() {
        notifyObservers {
            it.onActionUpdated(action)
        }
    }

    /**
     * For example "buy_now" gives "create_instant_payment", while the default "make_bid" or any
     * unknown action gives "create_bid".
     */
    val paymentContext: String
        get() = when (action) {
            "buy_now" -> {
                "create_instant_payment"
            }
            "accept_counter_offer" -> {
                "accept_counter_offer"
            }
            else -> {
                "create_bid"
            }
        }

    // Observers are notified from the most recently registered one backwards
    private inline fun notifyObservers(action: (observer: TradeBuyerDataSourceObserver) -> Unit) {
        // The indices are fixed before the loop starts, so an observer that removes itself in its
        // callback doesn't make the loop skip observers still to be called.
        for (i in mObservers.indices.reversed()) {
            action(mObservers[i])
        }
    }

    /**
     * Replays adverts, action and prices right after adding; a duplicate registration throws from
     * the superclass before any replay.
     */
    override fun registerObserver(observer: TradeBuyerDataSourceObserver?) {
        super.registerObserver(observer)
        observer?.onAdvertsUpdated(adverts)
        observer?.onActionUpdated(action)
        observer?.onPricesUpdated(advertsTotalPrice, buyerBidPrice, sellerCounterPrice)
    }

    override fun unregisterObserver(observer: TradeBuyerDataSourceObserver?) {
        // The superclass throws IllegalStateException for an observer that is not registered; it
        // is logged instead, so a second unregister does not crash.
        try {
            super.unregisterObserver(observer)
        } catch (e: IllegalStateException) {
            Timber.tag(TAG).i("unregisterObserver: $e")
        }
    }

    companion object {
        private const val TAG = "TradeBuyerDataSource"
    }
}

/*
 * Receives from TradeBuyerDataSource the adverts, their total price, the buyer bid and seller
 * counter (null when absent), and the current action.
 */
package com.solveren.tise.bid.bid.datasource

import com.solveren.tise.commons.money.Money
import com.solveren.tise.domain.model.ad.Advert

interface TradeBuyerDataSourceObserver {
    fun onAdvertsUpdated(adverts: List<Advert>)
    fun onPricesUpdated(
        advertsTotalPrice: Money,
        buyerOfferPrice: Money?,
        sellerOfferPrice: Money?
    )

    fun onActionUpdated(action: String)
}

package com.solveren.tise.bid.bid.helpers

import com.solveren.tise.commons.money.Money
import com.solveren.tise.domain.model.ad.Advert

object TradeBuyerCalculationsHelper {

    /**
     * An empty list gives zero "NOK". Amounts are added without currency conversion.
     */
    fun calculateSumOf(adverts : List<Advert>) : Money {
        var amount : Long = 0
        var currencyCode = "NOK"

        // The currency of the last advert is used for the sum
        for (advert in adverts) {
            amount += advert.price.toLong()
            currencyCode = advert.currency
        }

        return Money(amount, currencyCode)
    }
}

/*
 * Turns updates from a TradeBuyerDataSource into LiveData for a buyer's bag screen: item rows, up
 * to three price rows and an action-panel flag. The instance registers itself as the data source's
 * observer when it is built, and each callback overwrites the matching LiveData on the calling
 * thread, since it uses value rather than postValue. The price callback reads the current bag
 * size. Whether the asking-price row shows for a bag with no differing offers therefore depends on
 * adverts having been delivered first.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solveren.tise.R
import com.solveren.tise.bid.bid.datasource.TradeBuyerDataSource
import com.solveren.tise.bid.bid.datasource.TradeBuyerDataSourceObserver
import com.solveren.tise.bid.bid.helpers.data.TradeBagData
import com.solveren.tise.bid.bid.helpers.data.TradeBuyerActionPanelData
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.ad.Advert

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The data source is not known to the dependency graph, so it comes in through the assisted
 * Factory at creation time.
 */
class TradeBuyerBagContainerViewModel @AssistedInject constructor(
    internal val stringResourceProvider: StringResourceProvider,
    private val moneyFormatter: MoneyFormatter,
    @Assisted val dataSource: TradeBuyerDataSource
) : ViewModel(), TradeBuyerDataSourceObserver {

    private val _bagItemsLD by lazy {
        MutableLiveData<List<TradeBagData>>()
    }
    val bagItemsLD: LiveData<List<TradeBagData>>
        get() = _bagItemsLD

    private val _priceMainRow by lazy { MutableLiveData<Pair<String, String?>>() }
    val priceMainRow: LiveData<Pair<String, String?>>
        get() = _priceMainRow

    private val _priceExtra1Row by lazy { MutableLiveData<Pair<String, String?>>() }
    val priceExtra1Row: LiveData<Pair<String, String?>>
        get() = _priceExtra1Row

    private val _priceExtra2Row by lazy { MutableLiveData<Pair<String, String?>>() }
    val priceExtra2Row: LiveData<Pair<String, String?>>
        get() = _priceExtra2Row

    private val _actionPanelLD by lazy {
        MutableLiveData<TradeBuyerActionPanelData>()
    }
    val actionPanelLD: LiveData<TradeBuyerActionPanelData>
        get() = _actionPanelLD

    /**
     * Registering in init means callbacks can fill the LiveData fields from the moment the view
     * model exists.
     */
    init {
        dataSource.registerObserver(this)
    }

    override fun onAdvertsUpdated(adverts: List<Advert>) {
        generateBagData(adverts)
    }

    override fun onPricesUpdated(advertsTotalPrice: Money, buyerOfferPrice: Money?, sellerOfferPrice: Money?) {

        val priceList = mutableListOf<Pair<String, String>>()

        // The seller row is added only when the seller's offer differs from the buyer's; if both
        // are 500, only the buyer row can appear.
        if (sellerOfferPrice != null && buyerOfferPrice != sellerOfferPrice) {
            priceList.add(Pair(
                first = stringResourceProvider.getString(R.string.trade_buyer__item_section__seller_bid_label),
                second = moneyFormatter.formatByMoney(sellerOfferPrice)
            ))
        }

        // The buyer row is skipped when the buyer offer equals the advert total, because then it
        // would only repeat the asking price.
        if (buyerOfferPrice != null && buyerOfferPrice != advertsTotalPrice) {
            priceList.add(Pair(
                first = stringResourceProvider.getString(R.string.trade_buyer__item_section__bid_label),
                second = moneyFormatter.formatByMoney(buyerOfferPrice)
            ))
        }

        // only show asking price if there is more than one product OR if price is different
        if (priceList.isNotEmpty() || numberOfItemsInBag() > 1) {
            // With one item and no differing offers the list stays empty, so all three rows are
            // set to null and the screen shows no price.
            priceList.add(Pair(
                first = stringResourceProvider.getString(R.string.global__asking_price),
                second = moneyFormatter.formatByMoney(advertsTotalPrice)
            ))
        }

        // up to three rows; rows without data are cleared
        _priceMainRow.value = if (priceList.isNotEmpty()) priceList[0] else null
        // The second entry goes to the extra-2 row and the third to the extra-1 row. For example,
        // seller 400, buyer 450 and total 500 give main = seller, extra2 = buyer, extra1 = asking
        // price.
        _priceExtra2Row.value = if (priceList.size > 1) priceList[1] else null
        _priceExtra1Row.value = if (priceList.size > 2) priceList[2] else null
    }

    /**
     * Only the exact string "make_bid" sets the panel flag; any other action, including different
     * casing, gives false.
     */
    override fun onActionUpdated(action: String) {
        _actionPanelLD.value = TradeBuyerActionPanelData(
            action == "make_bid"
        )
    }

    private fun generateBagData(adverts: List<Advert>) {
        // Each advert gives one bag row in the same order, with the last constructor argument
        // always false.
        val bagItems = adverts.map { advert ->
            TradeBagData(
                advert.id,
                advert.rawCoverImageSet.original,
                advert.title,
                generateSpecText(this, advert),
                moneyFormatter.formatByFractionalUnit(advert.price, advert.currency),
                false
            )
        }

        _bagItemsLD.value = bagItems
    }

    /**
     * Builds something like "Jacket · <size label> M". The middot separator is added only when the
     * builder already holds text, so an advert without spec1 starts directly with the size label.
     */
    private fun generateSpecText(model: TradeBuyerBagContainerViewModel, advert: Advert): String {
        return StringBuilder().apply {

            // item type
            advert.spec1.notNullOrEmpty {
                append(it)
            }

            // item size
            advert.productSize.notNullOrEmpty {
                if (isNotEmpty()) {
                    append(" ")
                    append(model.stringResourceProvider.getString(R.string.middot))
                    append(" ")
                }
                append(model.stringResourceProvider.getString(R.string.purchase_view__item_summary__size))
                append(" ")
                append(it)
            }

        }.toString()
    }

    /**
     * Gives 0 until the first advert update has set the bag list.
     */
    private fun numberOfItemsInBag(): Int {
        return _bagItemsLD.value?.size ?: 0
    }

    @AssistedFactory
    interface Factory {
        fun create(dataSource: TradeBuyerDataSource): TradeBuyerBagContainerViewModel
    }

}

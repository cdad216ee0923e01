package com.solveren.tise.adapters.delegates

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.navigator.IAppNavigator

/**
 * Contract a host list supplies to its item delegates: item lookup and mutation, navigation,
 * trackers and window access. The open hooks do nothing by default, and resultIntent is
 * null.
 */
abstract class ListParentDelegate {
    abstract fun appNavigator(): IAppNavigator
    abstract fun getAppsFlyerEventTracker(): AppsFlyerEventTracker
    abstract fun getMixpanelTracker(): MixpanelTracker
    abstract fun getBundle(): Bundle?
    abstract val window: Window?
    abstract operator fun get(adapterPosition: Int): Any?
    abstract fun delete(item: Any)
    /**
     * withPayload defaults to false.
     */
    abstract fun update(item: Any, withPayload: kotlin.Boolean = false)
    abstract fun updatePartially(item: Any, payloads: Any?)
    abstract fun replace(old: Any, withNew: Any)
    open val resultIntent: Intent?
        get() = null
    open fun refresh() {
    }

    abstract fun getViewRoot(): ViewGroup?
    open fun blockAdvert(advert: Advert) {
    }

    open fun blockUser(advert: Advert) {
    }

    open fun onDeleteAdvert(advert: Advert) {
    }
}

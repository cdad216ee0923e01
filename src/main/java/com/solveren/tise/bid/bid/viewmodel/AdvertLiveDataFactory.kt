/*
 * Each call creates a new MutableLiveData for an Advert, with no value set until one is posted.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.ad.Advert

private object AdvertLiveDataFactory : () -> MutableLiveData<Advert> {
    override fun invoke(): MutableLiveData<Advert> = MutableLiveData()
}

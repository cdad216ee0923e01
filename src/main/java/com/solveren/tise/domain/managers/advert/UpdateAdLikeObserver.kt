package com.solveren.tise.domain.managers.advert

import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.Reward

interface UpdateAdLikeObserver {
    /**
     * Called on the main dispatcher once the server has stored the advert's new like state;
     * reward is what liking earned, null for an unlike.
     */
    fun onAdLikeUpdated(ad: Advert, reward: Reward?)
}

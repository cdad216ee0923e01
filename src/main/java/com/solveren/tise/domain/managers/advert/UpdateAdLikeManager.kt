package com.solveren.tise.domain.managers.advert

import android.database.Observable
import com.solveren.tise.domain.model.ad.Advert

/**
 * Sends like changes to the server and tells registered observers when one is stored. Observers
 * are held by android.database.Observable, which throws when registering null or an already
 * registered observer.
 */
abstract class UpdateAdLikeManager : Observable<UpdateAdLikeObserver>() {

    /**
     * Stores the advert's current liked flag: a like when it is true, an unlike when false. The
     * caller flips the flag first.
     */
    abstract fun toggleLike(ad: Advert)
}

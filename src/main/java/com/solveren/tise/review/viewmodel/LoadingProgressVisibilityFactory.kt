/*
 * Returns a new MutableLiveData of Int, holding no value until set.
 */
package com.solveren.tise.review.viewmodel

import androidx.lifecycle.MutableLiveData

internal val loadingProgressVisibilityFactory = {
    MutableLiveData<Int>()
}

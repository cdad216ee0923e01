/*
 * Each invoke returns a new MutableLiveData for an AdPreflightResult Banner, with no value until
 * one is set.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse

private object DetailsWarningLiveDataFactory : () -> MutableLiveData<AdPreflightResponse.AdPreflightResult.Banner> {
    override fun invoke() = MutableLiveData<AdPreflightResponse.AdPreflightResult.Banner>()
}

/*
 * Declares a config sync whose outcome is passed to Callback as an Int code taken from the
 * companion constants.
 */
package com.solveren.tise.domain.managers.config

import kotlin.annotation.AnnotationRetention

interface ConfigDataManager {

    fun sync(callback: Callback)

    /**
     * Source retention drops this marker at compile time, so it cannot be checked at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConfigDataResult

    interface Callback {
        fun onConfigDataResulted(@ConfigDataResult result: Int)
    }

    companion object {
        const val CONFIG_DATA_RESULT_SUCCESS = 1000
        const val CONFIG_DATA_RESULT_ERROR = 1001
        const val CONFIG_DATA_RESULT_AUTH_ERROR = 1002
        const val CONFIG_DATA_RESULT_REQUIRES_TNC = 1003
    }
}

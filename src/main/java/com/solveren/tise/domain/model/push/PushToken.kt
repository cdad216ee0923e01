/*
 * Holds a push token with a provider tag; the companion defines two provider values.
 */
package com.solveren.tise.domain.model.push

data class PushToken(
    val provider: String,
    val token: String
) {
    companion object {
        const val PROVIDER_FCM = "fcm"
        const val PROVIDER_HUAWEI = "huawei"
    }
}

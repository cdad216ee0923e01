/*
 * Contract for Intercom login, logout and an observable unread conversation count.
 */
package com.solveren.tise.domain.helpers.intercom

import androidx.lifecycle.LiveData

interface IntercomHelper {
    fun loginWithUser()
    fun logout()
    val intercomUnseenCount: LiveData<Int>
}

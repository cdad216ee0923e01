/*
 * Supplies a fresh MutableLiveData holding index 0 on each call.
 */
package com.solveren.tise.createedit.view.containers

import androidx.lifecycle.MutableLiveData

internal class ActiveImageIndexFactory : () -> MutableLiveData<Int> {

    override fun invoke(): MutableLiveData<Int> = MutableLiveData(0)
}

/*
 * Marks the first VippsPaymentMethod in the shared list as selected. If the list holds none,
 * invoke does nothing.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.payment.data.VippsPaymentMethod

internal class SelectVippsMethod(val listData: ArrayList<Any>) : () -> Unit {

    override fun invoke() {
        listData.firstOrNull { item -> item is VippsPaymentMethod }?.also { item ->
            if (item is VippsPaymentMethod)
                item.selected = true
        }
    }
}

/*
 * Always returns the same fragment it was built with.
 */
package com.solveren.tise.cashstore.view

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

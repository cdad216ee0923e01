/*
 * Returns the fragment it was built with on every call.
 */
package com.solveren.tise.components.sectionslist

import androidx.fragment.app.Fragment

class SectionsListFragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/*
 * Gives the adapter a row's nested layout manager and state key.
 */
package com.solveren.tise.adapters

import androidx.recyclerview.widget.RecyclerView

interface HasNestedRecyclerViewViewHolder {
    val layoutManager: RecyclerView.LayoutManager?
    val id: String
}

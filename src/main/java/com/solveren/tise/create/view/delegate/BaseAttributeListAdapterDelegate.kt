/*
 * Base for attribute list delegates: it keeps the selection callback and a Glide RequestManager,
 * which may be null and is obtained once from the context at construction.
 */
package com.solveren.tise.create.view.delegate

import android.content.Context
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.utils.GlideWrapper

abstract class BaseAttributeListAdapterDelegate(
    context: Context,
    protected val callback: OnItemSelectedCallback,
) : AdapterDelegate<List<Any>>() {

    protected val glideRequestManager: RequestManager? = GlideWrapper.with(context)

    fun interface OnItemSelectedCallback {
        fun onItemSelected(position: Int)
    }
}

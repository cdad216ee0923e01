/*
 * Renders tappable action rows in the settings list. The delegate claims SubSettingsRowTypeItem
 * entries, and each bind sets the icon, the title and the optional extra text. It also picks a
 * background from the row's position state and wires a click on the background view to the shared
 * callbacks with the row's action type. The trailing icon is chosen from that action type as well.
 */
package com.solveren.tise.adapters.delegates.subsettings

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsActionType
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsActionUIState
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsRowTypeItem

/**
 * Every view holder this delegate creates shares callbacks, because the holder is an inner class.
 */
class SubSettingsListRowDelegate(private val callbacks: SubSettingsActionCallbacks) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubSettingsRowViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is SubSettingsRowTypeItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as SubSettingsRowViewHolder
        viewHolder.bind(items[position] as SubSettingsRowTypeItem)
    }

    inner class SubSettingsRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_settings_action)) {
        val icon : AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val title : AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val info : AppCompatTextView = itemView.findViewById(R.id.tv_info)
        val vBG : View = itemView.findViewById(R.id.v_bg)
        val ivNext : ImageView = itemView.findViewById(R.id.iv_next)
        fun bind(data: SubSettingsRowTypeItem) {
            icon.setImageDrawable(ContextCompat.getDrawable(icon.context, data.icon))
            title.text = title.context.getString(data.title)
            // A recycled holder may keep the visibility a previous row gave it, so the info view
            // is shown or hidden on every bind, not only when text exists.
            data.extraInfo?.let {
               info.isVisible = true
                info.text = it
            } ?: kotlin.run {
                info.isVisible = false
            }
            vBG.background = ContextCompat.getDrawable(itemView.context, getBgDrawableForState(data.uiState))
            // The listener is replaced on each bind, so a recycled holder reports the row it shows
            // now, not an earlier one.
            vBG.setOnClickListener {
                callbacks.subSettingsRowClicked(data.row)
            }
            updateNextActionDrawableBy(data.row)
        }


        /**
         * Maps the row's position state to a background drawable id. The when covers the four
         * states without an else, so a new state value would need a branch here.
         */
        private fun getBgDrawableForState(state : SubSettingsActionUIState) : Int{
            return when(state){
                 SubSettingsActionUIState.Bottom -> {
                     R.drawable.bg_settings_row_state_bottom
                 }

                SubSettingsActionUIState.Middle ->  {
                    R.drawable.bg_settings_row_state_middle
                }

                SubSettingsActionUIState.Top -> {
                    R.drawable.bg_settings_row_state_top
                }

                SubSettingsActionUIState.Single -> {
                    R.drawable.bg_settings_row_state_single
                }

            }
        }

        /**
         * AboutUs, DeleteMyAccount and RateUs get the external-link icon; every other action type
         * falls to the else branch and gets the plain next arrow.
         */
        private fun updateNextActionDrawableBy(type : SubSettingsActionType){
            val resId = when(type){
                SubSettingsActionType.AboutUs , SubSettingsActionType.DeleteMyAccount , SubSettingsActionType.RateUs  ->{
                  R.drawable.ic_settings_external_link
                }
                else -> {
                    R.drawable.ic_settings_next
                }
            }
            ivNext.setImageResource(resId)
        }
    }
}

package com.solveren.tise.profile.main.view.helper

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutDialogFilterProfileAdsBinding

/**
 * The popup that sorts a profile's adverts: available first, latest first or sold first. It opens
 * below the anchor, or above it when there is no room below.
 */
object ProfileAdFilterOptionsDialog {

    interface Listener {
        fun onSortOrderSelected(sortOrder: String)
        fun onDismiss()
    }

    private const val SORT_AVAILABLE_FIRST = "sold.asc"
    private const val SORT_LATEST_FIRST = "added.desc"
    private const val SORT_SOLD_FIRST = "sold.desc"

    fun show(
        context: Context,
        rootView: ViewGroup,
        anchor: View,
        selectedSortOrder: String?,
        listener: Listener
    ) {
        val binding = LayoutDialogFilterProfileAdsBinding.inflate(LayoutInflater.from(context))
        // Focusable, so the back key dismisses it.
        val window = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val options = listOf(
            binding.btnViewAvailableFirst to SORT_AVAILABLE_FIRST,
            binding.btnViewLatestFirst to SORT_LATEST_FIRST,
            binding.btnViewSoldFirst to SORT_SOLD_FIRST,
        )
        // An unknown or missing sort counts as available first.
        val checked = options.firstOrNull { it.second == selectedSortOrder }?.first
            ?: binding.btnViewAvailableFirst
        options.forEach { (button, sortOrder) ->
            button.isSelected = button == checked
            button.setOnClickListener {
                window.dismiss()
                listener.onSortOrderSelected(sortOrder)
            }
        }
        // The check mark sits level with the selected option.
        (binding.icCheck.layoutParams as RelativeLayout.LayoutParams)
            .addRule(RelativeLayout.ALIGN_TOP, checked.id)

        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val yOffset = context.resources.getDimensionPixelSize(R.dimen._6sdp)
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        val popupHeight = binding.root.measuredHeight
        val yPos =
            if (anchorLocation[1] + yOffset + anchor.height + popupHeight > rootView.height)
                anchorLocation[1] - yOffset - popupHeight
            else
                anchorLocation[1] + yOffset + anchor.height

        window.setOnDismissListener { listener.onDismiss() }
        window.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, yPos)
    }
}

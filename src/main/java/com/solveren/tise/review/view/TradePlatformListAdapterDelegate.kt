/*
 * Renders TradePlatform entries of a mixed-type list as radio buttons and reports a user's choice
 * through Callback by adapter position. isForViewType claims only positions holding a
 * TradePlatform. Binding copies the name and selected flag into the button, so the shown selection
 * always comes from the items list.
 */
package com.solveren.tise.review.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemTradePlatformBinding
import com.solveren.tise.domain.model.review.TradePlatform
import com.solveren.tise.widgets.radio.TiseRadioButton

class TradePlatformListAdapterDelegate(
  private val callback: Callback
) : AdapterDelegate<List<Any>>() {

  interface Callback {

    fun onPlatformSelected(position: Int)
  }

  override fun isForViewType(
    items: List<Any>,
    position: Int
  ): Boolean {
    // getOrNull makes an out-of-range position answer false instead of throwing.
    return items.getOrNull(position) is TradePlatform
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = ListItemTradePlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TradePlatformViewHolder(binding)
  }

  override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    // A position whose item or holder has another type is skipped silently; payloads are ignored,
    // so every update rebinds fully.
    val platform = items.getOrNull(position) as? TradePlatform ?: return
    (holder as? TradePlatformViewHolder)?.bind(platform)
  }

  inner class TradePlatformViewHolder(
    private val binding: ListItemTradePlatformBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is set once per holder, not in bind, so rebinding never stacks listeners; the
     * position is read when the event fires, so it matches the holder's current place in the list.
     */
    init {
      binding.radioButtonPlatform.setOnStateChangedListener(object : TiseRadioButton.StateListener {
        override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
          if (state == TiseRadioButton.State.SELECTED) {
            callback.onPlatformSelected(bindingAdapterPosition)
          }
        }

        // Events reported through onStateKept are ignored, so they never reach the callback.
        override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) = Unit

      })
    }

    fun bind(platform: TradePlatform) {
      with (binding.radioButtonPlatform) {
        updateTitle(platform.name)
        updateState(
          if (platform.selected) TiseRadioButton.State.SELECTED else TiseRadioButton.State.UNSELECTED,
          true
        )
      }
    }
  }
}

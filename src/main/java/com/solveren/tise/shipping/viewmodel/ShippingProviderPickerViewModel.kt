/*
 * Backs a screen for picking one shipping provider from a preflight field that arrives as JSON.
 * setShippingProviderField must run first, because until then getShippingProviders returns an
 * empty list and getTitle falls back to a string resource. The current choice is held as a
 * provider plus its list position. Each change is reported through event as OptionPicked, and Exit
 * carries the final choice.
 */
package com.solveren.tise.shipping.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.model.payment.Preflight

import javax.inject.Inject

class ShippingProviderPickerViewModel @Inject constructor(
    private val stringResourceProvider: StringResourceProvider
) : ViewModel() {

    val error: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val event: MutableLiveData<Event> by lazy { MutableLiveData<Event>() }

   private var shippingProviderField: Preflight.Field<Preflight.Fields.ShippingProvider>? = null
   private var pickedShippingProvider: Preflight.Fields.ShippingProvider? = null
   /**
    * -1 means no row is picked; onToggleShippingProvider compares against it to tell a re-toggle
    * of the current row from a switch to another row.
    */
   private var pickedShippingTypeOptionPosition: Int = -1

  fun setShippingProviderField(shippingProviderFieldJson: String) {
      val shippingProviderFieldType =
          object : TypeToken<Preflight.Field<Preflight.Fields.ShippingProvider>>() {}.type
      try {
          shippingProviderField = Gson().fromJson(shippingProviderFieldJson, shippingProviderFieldType)
      } catch (e: JsonParseException) {
          // A parse failure keeps any earlier field and reports the message through error.
          error.value = e.message
          e.printStackTrace()
      }
  }

    fun getShippingProviders(preselectedShippingTypeId: String?): List<Preflight.Fields.ShippingProvider> {
        val shippingProviderOptions = ArrayList<Preflight.Fields.ShippingProvider>()
        shippingProviderOptions.addAll(shippingProviderField?.options ?: emptyList())
        // indexOfFirst gives -1 when no id matches, so nothing is preselected; otherwise the
        // selection flag is set on the option object itself.
        shippingProviderOptions.indexOfFirst {  it.id == preselectedShippingTypeId }.run {
            if (this >= 0) {
                val option = shippingProviderOptions[this]
                option.listItemSelected = true
                shippingProviderOptions[this] = option
                pickedShippingProvider = option
                pickedShippingTypeOptionPosition = this
            }
        }
        // Reports whether a provider is picked, which can also be a pick left over from an earlier
        // call.
        event.value = Event.OptionPicked(picked = pickedShippingProvider != null)

        return shippingProviderOptions
    }

   fun getTitle(): String {
      return shippingProviderField?.selectionViewTitle ?: stringResourceProvider.getString(R.string.choose_shipping_provider)
   }

    fun onToggleShippingProvider(shippingProvider: Preflight.Fields.ShippingProvider, position: Int, picked: Boolean) {
        // Toggling the row already picked only updates that row, and turning it off clears the
        // pick. Example: with row 2 picked, toggling row 5 on unflags row 2's provider and makes
        // row 5 the pick.
        if (pickedShippingTypeOptionPosition == position) {
            shippingProvider.listItemSelected = picked
            if (picked.not()) {
                pickedShippingProvider = null
                pickedShippingTypeOptionPosition = -1
            }
        } else {
            pickedShippingProvider?.run {
                if (pickedShippingTypeOptionPosition != -1) {
                    listItemSelected =  false
                }
            }
            shippingProvider.listItemSelected = picked
            if (picked) {
                pickedShippingProvider = shippingProvider
                pickedShippingTypeOptionPosition = position
            }
        }
        event.value = Event.OptionPicked(picked = pickedShippingProvider != null)
    }


    fun onDone() {
        // Does nothing while no provider is picked, so Exit always carries a non-null result.
        pickedShippingProvider?.run { event.value = Event.Exit(result = this) }
    }


   sealed class Event {
        data class OptionPicked(val picked: Boolean) :Event()
        data class Exit(val result: Preflight.Fields.ShippingProvider) : Event()
   }

}

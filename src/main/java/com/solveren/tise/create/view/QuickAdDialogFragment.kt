/*
 * Shows a dialog where the user picks a supported country and one of their addresses, then creates
 * a quick ad with two bundled cover photos. Choosing a country passes its name to
 * AdCreateViewModel, and the relevantAddresses LiveData refills the address spinner. The create
 * button copies asset photos into the cache directory, calls createQuickAd and observes the result
 * to restore the button and progress and to dismiss on success.
 */
package com.solveren.tise.create.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.create.viewmodel.AdCreateViewModel
import com.solveren.tise.databinding.FragmentQuickAdDialogBinding
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint(DialogFragment::class)
class QuickAdDialogFragment : Hilt_QuickAdDialogFragment(R.layout.fragment_quick_ad_dialog) {
  companion object {
    const val TAG = "QuickAdDialogFragment"
  }

  private val binding by DialogFragmentViewBindingDelegate(FragmentQuickAdDialogBinding::class.java)

  private val adCreateViewModel: AdCreateViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Country names come from the view model based on the supported country codes, and createAd
    // later maps the selected name back to a code through countryToCCMap.
    val countriesAdapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item,
      adCreateViewModel
        .getSupportedCountryList(resources.getStringArray(R.array.tise_supported_country_codes)))
    val addressAdapter = ArrayAdapter<Address>(requireContext(), R.layout.simple_spinner_item,
      mutableListOf())

    countriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

    binding.countries.adapter = countriesAdapter
    binding.countries.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
      ) {
        (binding.countries.selectedItem as? String)?.also { selectedCountry ->
          adCreateViewModel.onCountrySelected(selectedCountry)
        }
      }

      override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
    binding.createAd.setOnClickListener { createAd() }
    // Selects the first country explicitly so the spinner starts with a country chosen.
    binding.countries.setSelection(0)

    binding.addresses.adapter = addressAdapter
    adCreateViewModel.relevantAddresses.observe(viewLifecycleOwner) { addressList ->
      if (addressList.isEmpty()) {
        // An empty list still clears the adapter below, so the address spinner has no selection
        // and createAd returns early.
        Toast.makeText(requireContext(), "No address found for this country." +
          " Please add an address for this country and come back here later.",
          Toast.LENGTH_SHORT)
          .show()
      }

      // Clearing before adding replaces the previous country's addresses instead of appending to
      // them.
      addressAdapter.clear()
      addressAdapter.addAll(addressList)
      addressAdapter.notifyDataSetChanged()
    }
  }

  private fun createAd() {
    val selectedCountryName = binding.countries.selectedItem as String
    // With no address selected, or a name missing from the map, the method returns before any UI
    // state changes.
    val selectedAddress = binding.addresses.selectedItem as? Address ?: return
    val selectedCountryCC = adCreateViewModel.countryToCCMap[selectedCountryName] ?: return

    // Stays disabled until either the photo copy fails or a response arrives, which blocks
    // repeated submissions meanwhile.
    binding.createAd.isEnabled = false
    binding.progress.visibility = View.VISIBLE

    val photo1File: Uri
    val photo2File: Uri

    try {
      photo1File = ImageUtils
        .savePhotoAssetInCacheDir("quick_ad/quick_ad_raw_cover.jpg", requireContext())
      // The second asset is chosen by the lowercased country code, so code "NO" loads
      // quick_ad/quick_ad_cover_no.jpg.
      photo2File = ImageUtils
          .savePhotoAssetInCacheDir("quick_ad/quick_ad_cover_${selectedCountryCC.lowercase()}.jpg",
            requireContext())
    } catch (e: IOException) {
      e.printStackTrace()
      binding.createAd.isEnabled = true
      binding.progress.visibility = View.GONE

      return
    }

    // Both files are sent under the same field name.
    adCreateViewModel.createQuickAd(
      selectedAddress,
      listOf(
        AdCreateViewModel.FileData(photo1File, "advertPrimaryImage"),
        AdCreateViewModel.FileData(photo2File, "advertPrimaryImage")
      )).observe(viewLifecycleOwner) { response ->
        binding.createAd.isEnabled = true
        binding.progress.visibility = View.GONE

        if (response.created) {
          dismiss()
          Toast.makeText(requireContext(), "Ad created!!", Toast.LENGTH_SHORT).show()
        } else response.error?.let {
          Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
      }
  }
}

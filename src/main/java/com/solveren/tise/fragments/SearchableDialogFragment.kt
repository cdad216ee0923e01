/*
 * Shows a dialog listing countries, currencies or phone extensions built from the available
 * locales, filters it as the user types, and hands the chosen code to a listener. newInstance
 * packs the mode and an optional country-code list into the arguments and keeps the listener in a
 * field. onViewCreated reads the mode, attaches the search watcher and then builds the list.
 * mItems keeps the full sorted list, while mSearchResults backs the adapter and is rewritten on
 * every text change.
 */
package com.solveren.tise.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.DialogFragment

import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.commons.Constants
import com.solveren.tise.databinding.FragmentSearchableDialogBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate

import java.util.Currency
import java.util.Locale

import timber.log.Timber

class SearchableDialogFragment : DialogFragment(R.layout.fragment_searchable_dialog),
    AdapterView.OnItemClickListener {

    private val binding by DialogFragmentViewBindingDelegate(FragmentSearchableDialogBinding::class.java)
    private var mListAdapter: ArrayAdapter<String>? = null
    private var mListener: OnItemSelectedListener? = null
    private var mSearchFor = SearchFor.Country
    private val mItems: MutableList<String> = mutableListOf()
    private val mSearchResults: MutableList<String> = mutableListOf()

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the window wraps its content in width and fills the screen in
        // height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            ExtensionUtils.hideSystemUI(window, binding.root)
        }
        // Retrieve param and init data
        val searchForToString = arguments?.getString(ARG_SEARCH_FOR) ?: SearchFor.Country.toString()
        // newInstance stores the enum name, so valueOf maps it back. A missing argument falls back
        // to Country.
        mSearchFor = SearchFor.valueOf(searchForToString)
        // The watcher reaches the adapter through safe calls, so text changes before prepareList
        // creates it do nothing.
        initEditText()
        prepareList()
    }

    private fun prepareList() {
        val eligibleCCList: ArrayList<String>? =
            arguments?.getStringArrayList(ARG_PAYMENT_ELIGIBLE_CC_LIST)
        // A set merges locales that produce the same row text, so each country or currency appears
        // once.
        val itemList: MutableSet<String> = mutableSetOf()
        // Every row reads "name - code". onItemClick recovers the code by splitting on " -".
        val row = "%s - %s"
        val availableCountries = Locale.getAvailableLocales()
        when (mSearchFor) {
            SearchFor.Country -> {
                binding.searchField.hint = getString(R.string.search_for_country)
                for (country in availableCountries) {
                    // Language-only locales have an empty display country and are skipped.
                    if (!TextUtils.isEmpty(country.displayCountry)) {
                        itemList.add(String.format(Locale.getDefault(), row,
                            country.displayCountry, country.country))
                    }
                }
            }
            SearchFor.Currency -> {
                binding.searchField.hint = getString(R.string.search_for_currency)
                if (eligibleCCList.isNullOrEmpty()) {
                    for (country in availableCountries) {
                        // Currency.getInstance throws IllegalArgumentException for locales without
                        // a supported country. Those locales are logged and left out.
                        try {
                            itemList.add(String.format(Locale.getDefault(), row,
                                country.displayCountry, Currency.getInstance(country).currencyCode))
                        } catch (ex: IllegalArgumentException) {
                            Timber.e(ex.message)
                        }
                    }
                } else {
                    for (countryCode in eligibleCCList) {
                        // An empty language with the given region lets Currency resolve the
                        // currency from the country code alone.
                        val country = Locale("", countryCode)
                        try {
                            itemList.add(String.format(Locale.getDefault(), row,
                                country.displayCountry, Currency.getInstance(country).currencyCode))
                        } catch (ex: IllegalArgumentException) {
                            Timber.e(ex.message)
                        }
                    }
                }
            }
            SearchFor.PhoneExt -> {
                binding.searchField.hint = getString(R.string.search_for_country)
                val ccToPhoneExtMap = Constants.getCcToPhoneExtMap()
                for (country in availableCountries) {
                    // Only countries that have an entry in the extension map are listed, each
                    // shown with its mapped extension.
                    if (ccToPhoneExtMap.containsKey(country.country)) {
                        itemList.add(String.format(Locale.getDefault(), row,
                            country.displayCountry,
                            ccToPhoneExtMap[country.country]))
                    }
                }
            }
        }
        mItems.addAll(itemList)
        // Rows sort as whole strings, so in effect they sort by display name.
        mItems.sort()
        mSearchResults.addAll(mItems)
        // The adapter uses mSearchResults as its backing list, so the adapter's clear and addAll
        // change that same list.
        mListAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1, mSearchResults
        )
        binding.list.adapter = mListAdapter
        binding.list.onItemClickListener = this
    }

    private fun initEditText() {
        binding.searchField.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
                // Refresh the adapter
                mListAdapter?.clear()
                mSearchResults.clear()

                // Filter the results
                if (input.isEmpty()) {
                    // Adding through the adapter refills mSearchResults with the whole list.
                    mListAdapter?.addAll(mItems)
                } else {
                    // Matching is a case-insensitive substring test over the whole row, code
                    // included. In Country mode, typing "no" matches both "Norway - NO" and
                    // "Lebanon - LB".
                    val search = input.toString().uppercase(Locale.getDefault())
                    for (item in mItems) {
                        if (item.uppercase(Locale.getDefault()).contains(search)) {
                            // Adding to the backing list directly skips the adapter's own refresh,
                            // so the notify call below is needed.
                            mSearchResults.add(item)
                        }
                    }
                }
                mListAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position points into the list as shown. When the filter has left mSearchResults
        // empty, mItems is used instead.
        val items = if (mSearchResults.isEmpty()) mItems else mSearchResults
        val chosenItem: String = items[position]
        // Takes the text after the first " -", so "Norway - NOK" yields "NOK". In PhoneExt mode it
        // yields the mapped extension.
        mListener?.onItemSelected(mSearchFor, chosenItem.split(" -")[1].trim())
        // Hide the keyboard
        activity?.run { ExtensionUtils.hideSoftKeyboard(this) }
        dismiss()
    }

    enum class SearchFor {
        Country,
        Currency,
        PhoneExt
    }

    interface OnItemSelectedListener {
        fun onItemSelected(searchFor: SearchFor, item: String)
    }

    companion object {
        const val TAG = "SearchableDialogFragment"
        private const val ARG_SEARCH_FOR = "_search_for"
        private const val ARG_PAYMENT_ELIGIBLE_CC_LIST = "_payment_eligible_cc_list"
        fun newInstance(
            searchFor: SearchFor,
            eligibleCountryCodes: ArrayList<String>? = null,
            listener: OnItemSelectedListener? = null
        ): SearchableDialogFragment {
            val fragment = SearchableDialogFragment()
            val args = Bundle()
            args.putString(ARG_SEARCH_FOR, searchFor.toString())
            eligibleCountryCodes?.let { args.putStringArrayList(ARG_PAYMENT_ELIGIBLE_CC_LIST, it) }
            fragment.arguments = args
            // The listener is kept in a field only and is not written to the arguments.
            fragment.mListener = listener
            return fragment
        }
    }
}

/*
 * Shows one settings sub-screen as a list, chosen by the SubSettingsType passed in its arguments.
 * onCreate registers the row delegates, and onViewCreated attaches the adapter, hands the type to
 * the view model, sets the toolbar title and subscribes to the list data. The view model's
 * initiate call then fills the list. Changes made inside rows come back through
 * SubSettingsActionCallbacks and are passed on to the view model.
 */
package com.solveren.tise.settings.view.fragments.subsettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.subsettings.SubSettingsActionCallbacks
import com.solveren.tise.adapters.delegates.subsettings.SubSettingsListHeaderDelegate
import com.solveren.tise.adapters.delegates.subsettings.SubSettingsListRowDelegate
import com.solveren.tise.adapters.delegates.subsettings.SubSettingsNotificationDelegate
import com.solveren.tise.adapters.delegates.subsettings.SubSettingsPrivacySearchDelegate
import com.solveren.tise.databinding.FragmentSubSettingsBinding
import com.solveren.tise.settings.viewmodel.SubSettingsViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(SubSettingsFragmentCallbacks::class)
class SubSettingsFragment : Hilt_SubSettingsFragment(R.layout.fragment_sub_settings),
    SubSettingsActionCallbacks {

    private val viewModel: SubSettingsViewModel by viewModels()

    private val binding by FragmentViewBindingDelegate(FragmentSubSettingsBinding::class.java, this)

    /**
     * Created lazily and filled in onCreate, before onViewCreated attaches the adapter that uses
     * it.
     */
    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance. The row, privacy-search and notification delegates get
        // this fragment as their callback target.
        delegatesManager.apply {
            addDelegate(SubSettingsListHeaderDelegate())
            addDelegate(SubSettingsListRowDelegate(this@SubSettingsFragment))
            addDelegate(
                SubSettingsPrivacySearchDelegate(
                    this@SubSettingsFragment
                )
            )
            addDelegate(SubSettingsNotificationDelegate(this@SubSettingsFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rvSettings.adapter = adapter
            // If the argument is missing or not a SubSettingsType, the safe cast stores null, and
            // getTitle then returns an empty string. This must be set before getTitle and initiate
            // run.
            val serializableSubSettingsType = arguments?.getSerializable(ARG_SUB_SETTING_TYPE)
            viewModel.subSettingsType = serializableSubSettingsType as? SubSettingsType
            toolbar.title = getTitle()
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // Each emission replaces the whole item list rather than merging into it.
        viewModel.adapterData.observe(viewLifecycleOwner) { data ->
            adapter.overrideItems(data)
        }
        // This is called on every view creation, after the type is assigned and the observer is
        // registered.
        viewModel.initiate()
    }

    /**
     * The when has no else branch, so adding a SubSettingsType constant will not compile until it
     * gets a title here.
     */
    private fun getTitle(): String {
        val subSettingsType = viewModel.subSettingsType ?: return ""
        return when (subSettingsType) {
            SubSettingsType.Account -> getString(R.string.settings_main__account__title)
            SubSettingsType.Payments -> getString(R.string.settings_main__payments__title)
            SubSettingsType.Preferences -> getString(R.string.settings_main__preferences__title)
            SubSettingsType.Support -> getString(R.string.settings_main__support__title)
            SubSettingsType.PrivacyAndTerms -> getString(R.string.settings_privacy__navbar__title)
            SubSettingsType.Notifications -> getString(R.string.onboarding_notifications__title)
        }
    }

    /**
     * Forwards a notification row change to the view model unchanged.
     */
    override fun onNotificationStateChanged(key: String, newValue: String) {
        viewModel.onNotificationStateChanged(key, newValue)
    }

    override fun onSearchIndexingStateChanged(state: Boolean) {
        viewModel.onSearchIndexingStateChanged(state)
    }

    /**
     * Reloads the list the same way onViewCreated does, by calling initiate again.
     */
    override fun refresh() {
        viewModel.initiate()
    }

    companion object {
        const val TAG = "SettingsFragment"
        const val ARG_SUB_SETTING_TYPE = "sub_setting_type"

        /**
         * Stores the type in the arguments bundle, which is kept when the fragment is recreated,
         * so onViewCreated can read it back under ARG_SUB_SETTING_TYPE.
         */
        fun newInstance(type: SubSettingsType): SubSettingsFragment {
            return SubSettingsFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(ARG_SUB_SETTING_TYPE, type)
                }
            }
        }
    }
}

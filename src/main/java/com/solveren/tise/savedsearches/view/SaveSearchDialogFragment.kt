/*
 * Shows a dialog that saves a search query as a new saved search, or edits an existing saved
 * search, with a name field and a push-notification switch. onCreate reads either a SavedSearch or
 * a query string with a suggested name from the arguments and hands it to SaveSearchViewModel.
 * onCreateDialog inflates the dialog view, and onCreateView returns that same view. The UI wiring
 * waits for the dialog's show listener, because the AlertDialog buttons exist only once the dialog
 * is shown. Save clicks go to the view model, whose saveSearchEvent drives the progress bar, the
 * confirmation view, the host Callback and error messages.
 */
package com.solveren.tise.savedsearches.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.domain.model.search.SavedSearch
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.toggleSoftKeyBoard
import com.solveren.tise.savedsearches.viewmodel.SaveSearchViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SaveSearchDialogFragment : Hilt_SaveSearchDialogFragment() {
    val viewModel: SaveSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and later the typed getParcelable is used. Older versions use the untyped call
        // with a safe cast, so a value of the wrong type gives null.
        val savedSearch: SavedSearch? = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_SAVED_SEARCH, SavedSearch::class.java)
            } else {
                getParcelable<Parcelable>(ARG_SAVED_SEARCH) as? SavedSearch
            }
        }

        // An existing saved search takes precedence over a new query; without either the dialog closes
        savedSearch?.run {
            viewModel.setSavedSearch(this)
        } ?: arguments?.getString(ARG_QUERY_STRING)?.run {
            viewModel.setQueryString(this)
            // The suggested name is null when the first newInstance received a null name.
            viewModel.setSuggestedSavedSearchName(arguments?.getString(ARG_SEARCH_NAME))
        } ?: dismiss()
    }

    /**
     * Holds the inflated layout so that onCreateView can return the same view the AlertDialog
     * shows. onCreateDialog runs before onCreateView, so the field is set by then.
     */
    private var dialogView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialogView = layoutInflater.inflate(R.layout.layout_dialog_save_search, null)
        // The positive button gets a null listener here, and its real click handler is set in the
        // show listener. That handler only calls onSave, so the dialog stays open until
        // saveSearchEvent reports success.
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.save_search)
                .setView(dialogView)
                .setPositiveButton(getString(R.string.save), null)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
    }

    /**
     * Returning the dialog's own view makes onViewCreated run for it, which is where all listeners
     * and observers are attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = this

        dialog?.run {
            setOnShowListener { di ->
                di as AlertDialog

                val btnSave = di.getButton(AlertDialog.BUTTON_POSITIVE)

                // Save starts disabled and becomes enabled only when shouldUpdate emits true.
                btnSave?.isEnabled = false
                btnSave?.setOnClickListener {
                    viewModel.onSave()
                }
                viewModel.shouldUpdate.observe(this@SaveSearchDialogFragment) { shouldUpdate  ->
                    btnSave?.isEnabled = shouldUpdate
                }

                val progressBar = di.findViewById<ProgressBar>(R.id.saved_search_progress)
                val etSearchTitle = di.findViewById<EditText>(R.id.saved_search_title)

                val switchPushNotifications = di.findViewById<SwitchCompat>(R.id.switch_saved_search_alert)

                etSearchTitle?.run {
                    addTextChangedListener(object : TextWatcherAdapter() {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            viewModel.onNameChanged(s.toString())
                        }
                    })

                    // The text is prefilled before the cursor is moved to its end. For example, a
                    // name of "Bikes" gives setSelection(5).
                    setText(viewModel.prefilledSavedSearchName)
                    setSelection(text?.length ?: 0)
                    requestFocus()
                    // The keyboard is requested 100 ms after focus, through a lifecycle-bound
                    // delay.
                    delayOnLifecycle(100L) {
                        fragment.toggleSoftKeyBoard(true, this@run)
                    }
                }

                // The checked state is set before the listener is attached, so the initial value
                // is not reported to onPushNotificationCheckedChange.
                switchPushNotifications?.run {
                    setChecked(viewModel.isSavedSearchNotificationsEnabled())
                }

                switchPushNotifications?.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.onPushNotificationCheckedChange(isChecked)
                }

                // The progress bar is visible only while resource.loading is true. Data means the
                // save succeeded, and a message is shown as an error bar on the activity's content
                // view.
                viewModel.saveSearchEvent.observe(this@SaveSearchDialogFragment) { resource ->
                    progressBar?.visibility = if (resource.loading) View.VISIBLE else View.GONE

                    resource.data?.run {
                        (activity as? Callback)?.onSearchSaved(this, viewModel.isSavedSearchUpdated())

                        // On success, the dialog content is replaced by the confirmation layout,
                        // and the dialog is dismissed 2000 ms later.
                        this@SaveSearchDialogFragment.layoutInflater.inflate(R.layout.layout_dialog_search_saved, null, false).run {
                            dialog?.setContentView(this)
                        }

                        this@SaveSearchDialogFragment.delayOnLifecycle(2000L) {
                            dialog?.dismiss()
                        }
                    }

                    resource.message?.let { message ->
                        activity?.run {
                            MessageBar(this).show(IconMessage(message, IconMessage.Type.ERROR), findViewById(android.R.id.content))
                        }
                    }
                }
            }
        }
    }

    /**
     * The host activity implements this, if it wants notice of a save. The updated flag comes from
     * isSavedSearchUpdated.
     */
    interface Callback {
        fun onSearchSaved(search: SavedSearch, updated: Boolean)
    }

    companion object {

        private const val ARG_SAVED_SEARCH = "_saved_search"
        private const val ARG_SEARCH_NAME = "_search_name"
        private const val ARG_QUERY_STRING = "_query_string"

        const val TAG = "SaveSearchDialog"

        /**
         * Builds the dialog for a new saved search from a query. Because the query string is
         * always set, onCreate never dismisses a dialog built this way.
         */
        fun newInstance(name: String?, queryString: String) = SaveSearchDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SEARCH_NAME, name)
                putString(ARG_QUERY_STRING, queryString)
            }
        }

        /**
         * Builds the dialog for editing an existing saved search, which onCreate prefers over a
         * query string.
         */
        fun newInstance(savedSearch: SavedSearch) = SaveSearchDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SAVED_SEARCH, savedSearch)
            }
        }
    }
}

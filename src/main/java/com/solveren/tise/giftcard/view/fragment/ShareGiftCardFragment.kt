/*
 * Shows the screen after a gift card purchase, where the user can send the card to a recipient's
 * email address. The card id comes from the fragment's arguments and goes to
 * ShareGiftCardViewModel. The view model's LiveData then drives the views: the sent-email label,
 * the email validity icon and send button state, the progress display, and one-off error or
 * success events. Each edit of the email field goes to the view model for checking, and the send
 * button passes the field's current text to sendGiftCardTo.
 */
package com.solveren.tise.giftcard.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.databinding.FragmentShareGiftCardBinding
import com.solveren.tise.giftcard.viewmodel.ShareGiftCardViewModel
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ShareGiftCardFragment : Hilt_ShareGiftCardFragment(R.layout.fragment_share_gift_card) {

    /**
     * Read only in onViewCreated and in observers tied to viewLifecycleOwner, so a view exists
     * whenever the binding is used.
     */
    private val binding by FragmentViewBindingDelegate(FragmentShareGiftCardBinding::class.java, this)
    private val viewModel: ShareGiftCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the done menu does not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.title_thank_you))

        // If the arguments or the id are missing, initWith is skipped and the view model gets no
        // card id.
        arguments?.getString(ARG_GIFT_CARD_ID)
            ?.let { viewModel.initWith(it) }

        // A null email clears the label instead of formatting a null value into the string
        // resource.
        viewModel.giftCardSentEmailInfo.observe(viewLifecycleOwner) { email ->
            if (email != null) {
                binding.lblDigitalGiftCardSentEmailInfo.text =
                    getString(R.string.lbl_digital_gift_card_sent_email_info, email)
            } else {
                binding.lblDigitalGiftCardSentEmailInfo.text = null
            }
        }

        viewModel.receiverEmailApproved.observe(viewLifecycleOwner) { approved ->
            val icon = if (approved) {
                R.drawable.ic_approved
            } else {
                R.drawable.ic_input_error
            }
            // The parameters are left, top, right and bottom, and 0 means no drawable, so only the
            // end icon changes: true shows the approved icon and enables sending, false shows the
            // error icon and disables it.
            binding.email.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            binding.btnSend.isEnabled = approved
        }

        viewModel.progressState.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress) {
                // The button text is cleared so the visible progress bar replaces it, and the send
                // label is restored when progress ends.
                binding.btnSend.text = null
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.btnSend.text = getString(R.string.send)
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShareGiftCardViewModel.Event.ShowError -> {
                    // An event with no message falls back to the generic error text.
                    val message = event.message ?: getString(R.string.something_went_wrong)
                    showErrorSnack(message)
                }
                is ShareGiftCardViewModel.Event.ShowSuccess ->
                    showEmailSentSuccessDialog(event.email)
            }
        }

        binding.lblThankForBuyingGiftCard.text = getString(
            R.string.lbl_thank_for_buying_gift_card,
            Commons.getEmojiByUnicode(0x1f64c)
        )

        binding.email.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence turns into the text "null" through toString, so the view
                // model always gets a non-null string.
                viewModel.onEmailFieldChangedListener(s.toString())
            }
        })

        binding.btnSend.setOnClickListener {
            viewModel.sendGiftCardTo(binding.email.text.toString())
        }
    }

    private fun showEmailSentSuccessDialog(emailAddress: String) {
        // If the fragment is detached, context is null and no dialog is shown.
        context?.let { context ->
            AlertDialog.Builder(context)
                .setMessage(getString(R.string.message_gift_card_share_success) + " " + emailAddress)
                .setPositiveButton(getString(R.string.done)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()
        }
    }

    private fun showErrorSnack(message: CharSequence) {
        // The bar is shown on the activity's content root for 5000 ms, and nothing is shown when
        // no activity is attached.
        activity?.let { activity ->
            MessageBar(activity).show(
                IconMessage(message, IconMessage.Type.ERROR),
                activity.findViewById<View>(android.R.id.content) as ViewGroup,
                5000L,
                null,
                null
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Any items already in the menu are removed, so only the done menu remains.
        menu.clear()
        inflater.inflate(R.menu.done_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_done) {
            activity?.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onViewCreated.
         */
        const val ARG_GIFT_CARD_ID = "_id_gift_card"

        fun newInstance(giftCardID: String): ShareGiftCardFragment {
            val fragment = ShareGiftCardFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString(
                ARG_GIFT_CARD_ID,
                giftCardID
            )
            return fragment
        }

        const val TAG = "ShareGiftCardFragment"
    }
}

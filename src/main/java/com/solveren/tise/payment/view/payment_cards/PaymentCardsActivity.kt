/*
 * Lists the user's saved payment cards and lets them add, rename, set as default or membership
 * card, or delete them. The activity asks PaymentCardsViewModel for cards, then renders each
 * LiveData Resource it emits into a RecyclerView backed by AnyListAdapter with a single card
 * delegate. A card click goes to the view model, which answers with a ShowEditOptions event. The
 * activity shows a bottom sheet for it and passes the chosen action back to the view model. Adding
 * a card launches MakePaymentActivity; the returned SourceInputParams go to addPaymentCard, and
 * setup results come back through onActivityResult into onSetupResult.
 */
package com.solveren.tise.payment.view.payment_cards

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.PaymentCardsListAdapterDelegate
import com.solveren.tise.databinding.ActivityPaymentCardsBinding
import com.solveren.tise.domain.model.payment.stripe.SourceInputParams
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.payment.view.MakePaymentActivity
import com.solveren.tise.payment.viewmodel.PaymentCardsViewModel
import com.solveren.tise.payment.viewmodel.PaymentCardsViewModel.CardEditOption
import com.solveren.tise.payment.viewmodel.PaymentCardsViewModel.Event.ConfirmSetupIntent
import com.solveren.tise.payment.viewmodel.PaymentCardsViewModel.Event.ShowEditOptions
import com.solveren.tise.payment.viewmodel.PaymentCardsViewModel.UpdateCardPayload
import com.solveren.tise.widgets.TiseBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PaymentCardsActivity : Hilt_PaymentCardsActivity() {
    private lateinit var binding: ActivityPaymentCardsBinding
    private val viewModel: PaymentCardsViewModel by viewModels()
    /**
     * Filled with its only delegate in setRecyclerView, which onCreate calls before the adapter is
     * attached and before any list data arrives.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    /**
     * Every observer below reads and mutates this adapter's items, so it is the screen's single
     * copy of the displayed card list.
     */
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set up action bar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Goes through the launcher registered at construction, so the result arrives in
        // resultAddNewPaymentCard rather than onActivityResult.
        binding.btnAddCard.setOnClickListener {
            resultAddNewPaymentCard.launch(Intent(this, MakePaymentActivity::class.java))
            overridePendingTransition(
                R.anim.slide_in_from_bottom,
                R.anim.nothing
            )
        }

        // The empty-state action runs the same click handler as the add button, so both paths
        // launch the add-card screen identically.
        binding.emptyStateLayout.setOnActionClickListener { binding.btnAddCard.performClick() }

        setRecyclerView()
        // Pull-to-refresh passes true, unlike the initial load; the spinner is cleared by the
        // paymentCards observer on its next emission.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getPaymentCards(true)
        }
        setObservers()
        viewModel.getPaymentCards()
    }

    /**
     * Must run after any change to the adapter's item count. With 0 items the header and add
     * button are hidden and the empty layout shown; with 1 or more, the reverse.
     */
    private fun showEmptyState() {
        var emptyStateVisibility = View.GONE
        if (adapter.itemCount == 0) {
            binding.textMyPaymentCards.visibility = View.GONE
            binding.btnAddCard.visibility = View.GONE
            emptyStateVisibility = View.VISIBLE
        } else {
            binding.textMyPaymentCards.visibility = View.VISIBLE
            binding.btnAddCard.visibility = View.VISIBLE
        }
        binding.emptyStateLayout.visibility = emptyStateVisibility
    }

    private fun setObservers() {
        // Each emission stops the refresh spinner and mirrors loading on the progress bar and the
        // add button. Non-null data replaces the whole list; a non-null message is shown as an
        // error bar.
        viewModel.paymentCards.observe(this) { resource: Resource<List<StripeSource>> ->
            binding.swipeRefreshLayout.isRefreshing = false
            binding.progressBar.visibility =
                if (!resource.loading) View.GONE else View.VISIBLE
            resource.data?.let {
                adapter.overrideItems(it)
                showEmptyState()
            }
            resource.message?.let { showErrorMessageBar(it) }
            binding.btnAddCard.isEnabled = !resource.loading
        }
        // Finds the row whose cardId matches, sets the nickname on that same StripeSource object,
        // then replaces it at its index so the row rebinds. If no row matches, the list is
        // unchanged but any message still shows.
        viewModel.updatedPaymentCard.observe(this) { resource: Resource<UpdateCardPayload> ->

            adapter.items?.forEachIndexed { index, any ->
                resource.data?.let { updatedItem ->
                    if (any is StripeSource) {
                        if (any.cardId == updatedItem.cardId) {
                            any.nickName = updatedItem.nickname
                            adapter.replaceItemAt(index, any)
                        }
                    }
                }
            }
            resource.message?.let { showErrorMessageBar(it) }
        }
        // Drives only the loading state and errors and never reads resource.data. On an error,
        // showEmptyState restores the empty layout that was hidden while loading.
        viewModel.newPaymentCard.observe(this) { resource ->
            binding.progressBar.visibility =
                if (resource.loading) View.VISIBLE else View.GONE
            if (resource.loading)
                binding.emptyStateLayout.visibility = View.GONE
            binding.btnAddCard.isEnabled = !resource.loading
            resource.message?.let {
                showErrorMessageBar(it)
                showEmptyState()
            }
        }
        // Row backgrounds depend on position and count, so after a removal the first and last rows
        // are rebound. Example: with 3 cards, deleting the last leaves 2; row 0 rebinds as top and
        // row 1 changes from middle to bottom. If 1 card is left, row 0 becomes single.
        viewModel.deletePaymentCard.observe(this) { resource: Resource<StripeSource> ->
            resource.data?.let { deletedCard ->
                adapter.removeItem(deletedCard)
                if (adapter.itemCount > 0) {
                    adapter.notifyItemChanged(0)
                    if (adapter.itemCount > 1)
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                }
                showEmptyState()
            }
            resource.message?.let { showErrorMessageBar(it) }
            binding.progressBar.visibility =
                if (!resource.loading) View.GONE else View.VISIBLE
        }
        // ConfirmSetupIntent is handed to the view model's Stripe instance with this activity; its
        // outcome comes back through onActivityResult.
        viewModel.event.observe(this) {
            when (it) {
                is ShowEditOptions -> showEditDialog(it.card, it.options)
                is ConfirmSetupIntent -> viewModel.stripe.confirmSetupIntent(
                    this,
                    it.confirmSetupIntentParams
                )
            }
        }
    }

    private fun setRecyclerView() {
        delegatesManager.addDelegate(
            PaymentCardsListAdapterDelegate(object : PaymentCardsListAdapterDelegate.Callbacks {
                override fun onCardClick(adapterPosition: Int) {
                    // Items that are not StripeSource are ignored, so a click on them does
                    // nothing.
                    val stripeSource: StripeSource = adapter.getItem(adapterPosition) as? StripeSource ?: return
                    viewModel.onCardClick(stripeSource)
                }

                // Example with 4 items: position 0 gets top, 1 and 2 get middle, 3 gets bottom;
                // with 1 item the single background wins before the position checks.
                override fun getBackgroundRes(adapterPosition: Int): Int {
                    return if (adapter.itemCount == 1) R.drawable.bg_settings_row_state_single
                    else if (adapterPosition == 0) R.drawable.bg_settings_row_state_top
                    else if (adapterPosition == adapter.itemCount - 1) R.drawable.bg_settings_row_state_bottom
                    else R.drawable.bg_settings_row_state_middle
                }

            })
        )


        binding.cardsList.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.cardsList.adapter = adapter
        binding.cardsList.isNestedScrollingEnabled = false
    }

    /**
     * Shows a nickname input dialog; it closes only via Cancel or a save with non-empty text.
     */
    private fun showEditNickNameDialog(stripeSource: StripeSource) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_input, null)
        val subTitle = view.findViewById<TextView>(R.id.subtitle)
        subTitle.setText(R.string.give_card_nickname)
        val inputBox = view.findViewById<EditText>(R.id.input_box)
        // Prefills an existing nickname and puts the cursor after its last character.
        stripeSource.nickName?.let {
            inputBox.setText(it)
            inputBox.setSelection(it.length)
        }

        // The positive button gets a null listener here because a builder listener would always
        // auto-dismiss; the real listener is attached once the dialog is shown.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.nickname)
            .setView(view)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel) { dialogInt: DialogInterface, _: Int ->
                dialogInt.dismiss()
            }
            .create()

        dialog.setOnShowListener {
            val positiveButton = (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // Empty input is ignored and the dialog stays open, so updateCardNickname never
                // receives an empty string.
                if (inputBox.text != null) {
                    if (inputBox.text.length > 0) {
                        val nickName = inputBox.text.toString()
                        viewModel.updateCardNickname(stripeSource, nickName)
                        dialog.dismiss()
                    }
                }
            }
        }
        // Outside touches and back presses cannot close it, so an edit is only dropped by pressing
        // Cancel.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Only the options in the list have their buttons made visible and wired; Cancel is always
     * wired.
     */
    private fun showEditDialog(stripeSource: StripeSource, options: List<CardEditOption>) {
        val bottomSheetDialog = TiseBottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(
            R.layout.layout_dialog_edit_payment_card, null
        )
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener { bottomSheetDialog.dismiss() }

        if (options.contains(CardEditOption.EDIT_NICKNAME)) {
            val btnEditNickName = view.findViewById<Button>(R.id.btn_edit_nickname)
            btnEditNickName.setOnClickListener {
                // The action runs in the dismiss listener, so the sheet is fully gone before the
                // next dialog opens. Cancel sets no dismiss listener, so dismissing that way runs
                // nothing.
                bottomSheetDialog.setOnDismissListener {
                    showEditNickNameDialog(stripeSource)
                }
                bottomSheetDialog.dismiss()
            }
            btnEditNickName.visibility = View.VISIBLE
        }

        if (options.contains(CardEditOption.MAKE_DEFAULT_CARD)) {
            val btnMakeDefaultCard = view.findViewById<Button>(R.id.btn_set_as_default_card)
            btnMakeDefaultCard.visibility = View.VISIBLE
            btnMakeDefaultCard.setOnClickListener {
                bottomSheetDialog.setOnDismissListener {
                    viewModel.makeDefaultCard(stripeSource)
                }
                bottomSheetDialog.dismiss()
            }
        }

        if (options.contains(CardEditOption.MAKE_MEMBERSHIP_CARD)) {
            val btnMakeMembershipCard = view.findViewById<Button>(R.id.btn_set_as_membership_card)
            btnMakeMembershipCard.visibility = View.VISIBLE
            btnMakeMembershipCard.setOnClickListener {
                bottomSheetDialog.setOnDismissListener {
                    viewModel.makeMembershipCard(stripeSource)
                }
                bottomSheetDialog.dismiss()
            }
        }

        if (options.contains(CardEditOption.DELETE_CARD)) {
            val btnDeleteCard = view.findViewById<Button>(R.id.btn_delete_card)
            btnDeleteCard.visibility = View.VISIBLE
            btnDeleteCard.setOnClickListener {
                bottomSheetDialog.setOnDismissListener {
                    viewModel.deleteCard(stripeSource)
                }
                bottomSheetDialog.dismiss()
            }
        }

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * Finishes directly instead of calling super, so the slide-out animation can follow.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
        overridePendingTransition(
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
    }

    /**
     * Every result is forwarded with its request code and data but not its result code, before the
     * base handling runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onSetupResult(requestCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * rejects registration once the activity is started.
     */
    private val resultAddNewPaymentCard =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    // From API 33 the typed overload is used; older versions read the untyped
                    // extra and cast it safely, both under the "_new_source" key.
                    val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("_new_source", SourceInputParams::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("_new_source") as? SourceInputParams
                    }
                    // A cancelled result, missing data, or a missing or wrongly typed extra adds
                    // nothing.
                    if (params != null)  viewModel.addPaymentCard(params)
                }
            }
        }
}

/*
 * Lets the user view and edit the payout details held in a StripeAccount (name, date of birth,
 * address and bank account) and passes the outcome back to the caller as the activity result.
 * onCreate builds the layout, wires each input so that edits are pushed into PayoutInfoViewModel,
 * then observes the view model's LiveData to render the account, progress, errors and messages.
 * The account comes from the launching intent when it is present; otherwise the view model is
 * asked to load it. Bank number changes go through BankAccountActivity, and a successful save sets
 * the result and finishes the activity.
 */
package com.solveren.tise.payment.view

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.components.LocationManager
import com.solveren.tise.databinding.ActivityPayoutInfoBinding
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.fragments.DatePickerDialogFragment
import com.solveren.tise.kotlinext.linkifyText
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.payment.viewmodel.PayoutInfoViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PayoutInfoActivity : Hilt_PayoutInfoActivity(), DatePickerDialog.OnDateSetListener {

    private lateinit var binding: ActivityPayoutInfoBinding

    @Inject
    lateinit var dateFormatter: DateFormatter

    private val viewModel: PayoutInfoViewModel by viewModels()

    /**
     * Registered as a property because the Activity Result API needs the launcher before the
     * activity starts. On RESULT_OK with an "iban" extra, only the last four characters are shown,
     * so "ABCD12345678" becomes "...5678". A missing iban leaves the screen and the result
     * unchanged.
     */
    private val resultUpdateBankLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val iban = result.data?.getStringExtra("iban")
                iban?.let {
                    binding.accountNumber.text = "..." + it.takeLast(4)

                    val intent = Intent()
                    intent.putExtra(EXTRA_BANK_UPDATED, true)
                    // This replaces any result set earlier by bind, so the caller then receives
                    // EXTRA_BANK_UPDATED but not EXTRA_STRIPE_ACCOUNT.
                    setResult(RESULT_OK, intent)
                }
            }
        }

    /**
     * The picker opens at the previously chosen date, or at today minus 18 years. That
     * 18-years-ago date is also passed as the third argument.
     */
    private fun openDatePicker() {
        val dobDefault = Calendar.getInstance()
        dobDefault.add(Calendar.YEAR, -18)
        val dialog = DatePickerDialogFragment.newInstance(
            viewModel.currentDate ?: dobDefault.time,
            null,
            dobDefault.time
        )
        dialog.show(supportFragmentManager, "DatePicker")
    }

    /**
     * DatePicker months are zero-based, as Calendar.set expects, so month needs no adjustment. The
     * time of day is kept from the current moment.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val selectedDate = Calendar.getInstance()
        selectedDate.set(year, month, day)
        binding.dob.setText(dateFormatter.format(selectedDate, "MMM dd, yyyy"))
        viewModel.setDob(selectedDate)
        // Focus moves to the street field. Because a focused dob field reopens the picker, moving
        // focus away lets a later refocus open it again.
        binding.street.requestFocus()
    }

    /**
     * Opens the URL inside the app's WebViewActivity with a close button, rather than handing it
     * to an external browser.
     */
    fun openUrl(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("_url", url)
        intent.putExtra("close_button_enabled", true)
        startActivity(intent)
    }

    private fun setCountryIncorrectLinkText() {
        // Without LinkMovementMethod, taps on the clickable spans would not be delivered.
        binding.countryIncorrectSupportText.movementMethod = LinkMovementMethod.getInstance()
        binding.countryIncorrectSupportText.text = HtmlCompat.fromHtml(
            getString(R.string.payout_country_incorrect_support),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null, object : TiseCustomHtmlTagHandler() {
                // Every custom tag the handler meets gets one span that opens the FAQ page in the
                // web view. The span is drawn in the accent colour with no underline.
                override fun getSpans(index: Int, tag: String): MutableList<Any> {
                    val clickHandler = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openUrl("https://marketplace.example/faq")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = ContextCompat.getColor(
                                this@PayoutInfoActivity, R.color.accent
                            )
                        }
                    }
                    return arrayListOf(clickHandler)
                }
            })
    }

    private fun setupLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The date of birth is picker-only. Clearing keyListener blocks typing, and gaining focus
        // triggers a click so that moving into the field opens the picker.
        binding.dob.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.dob.performClick()
        }
        binding.dob.setOnClickListener { openDatePicker() }
        binding.dob.keyListener = null
        // Each field sends its whole current text to the view model on every change, so the view
        // model always holds what is on screen.
        binding.firstName.onTextChanged { viewModel.setFirstName(binding.firstName.text.toString()) }
        binding.lastName.onTextChanged { viewModel.setLastName(binding.lastName.text.toString()) }
        // These focus listeners put the cursor at the end of the existing text when the field is
        // entered.
        binding.lastName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lastName.setSelection(binding.lastName.text.toString().length)
            }
        }
        binding.street.onTextChanged {
            viewModel.setAddressLine1(binding.street.text.toString())
        }
        binding.street.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.street.setSelection(binding.street.text.toString().length)
            }
        }
        binding.postalPlace.onTextChanged {
            viewModel.setCity(binding.postalPlace.text.toString())
        }
        binding.postalPlace.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.postalPlace.setSelection(binding.postalPlace.text.toString().length)
            }
        }
        binding.postalCode.onTextChanged {
            viewModel.setPostalCode(binding.postalCode.text.toString())
        }
        binding.postalCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.postalCode.setSelection(binding.postalCode.text.toString().length)
            }
        }
        binding.btnSave.setOnClickListener {
            // The save request goes to the view model. Its outcome comes back through
            // payoutInfoUpdateSuccessEvent, responseMessage or the error observers.
            currentFocus?.clearFocus()
            viewModel.updateStripeAccount()
        }
        binding.payoutInfoSubtitle.setHtml(getString(R.string.settings_payoutinformation__hint_general__text))
        binding.payoutInfoSubtitle.linkifyText { url: String -> openUrl(url) }
        setCountryIncorrectLinkText()
    }

    private fun bind(stripeAccount: StripeAccount) {
        binding.firstName.setText(stripeAccount.legalEntity.firstName)
        binding.lastName.setText(stripeAccount.legalEntity.lastName)
        binding.dob.setText(stripeAccount.legalEntity.dateOfBirth?.let { it ->
            dateFormatter.format(
                it, "MMM dd, yyyy"
            )
        })
        // When the account has no address country, the country code from LocationManager is used
        // instead. The code is uppercased to build a Locale whose displayCountry is the readable
        // name, so "no" shows as "Norway" in an English locale.
        val countryCode = stripeAccount.legalEntity.address?.country
            ?: LocationManager(this, userPrefHelper).getCountryCode()
        binding.country.setText(Locale("", countryCode.uppercase(Locale.ROOT)).displayCountry)
        // Address fields are filled only when an address exists, so on a null address any earlier
        // text stays.
        stripeAccount.legalEntity.address?.let {
            binding.postalCode.setText(it.postalCode)
            binding.postalPlace.setText(it.city)
            binding.street.setText(it.line1)
        }

        // When last4 exists, the text is right-aligned and shown as "...1234". Otherwise the
        // placeholder string is shown and the gravity is left unchanged.
        binding.accountNumber.text = stripeAccount.bankAccount?.last4?.let {
            binding.accountNumber.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            "...$it"
        }
            ?: getString(R.string.settings_payoutinformation__account_number__placeholder)
        binding.accountNumber.setOnClickListener {
            viewModel.onBankAccountNumberClick()
        }

        // The result is set to the account as loaded, so a caller that is left by back navigation
        // without saving still receives it.
        Intent().apply {
            putExtra(EXTRA_STRIPE_ACCOUNT, stripeAccount)
            setResult(RESULT_OK, this)
        }
    }

    /**
     * The observers are registered before the account is supplied or requested, so its first
     * emission reaches bind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayoutInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupLayout()

        viewModel.progressVisibility.observe(this) { visible ->
            binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }

        viewModel.stripeAccount.observe(this) { stripeAccount ->
            bind(stripeAccount)
        }

        viewModel.updateButtonEnabled.observe(this) {
            binding.btnSave.isEnabled = it
        }

        viewModel.responseMessage.observe(this) {
            MessageBar(this).show(
                IconMessage(it.message, it.type),
                findViewById(android.R.id.content),
                MessageBar.getDefaultCancelTimeMillis(it.message)
            )
        }

        viewModel.openBankAccountInputEvent.observe(this) {
            val intent = Intent(this, BankAccountActivity::class.java)
            intent.putExtra("countryCode", it.country)
            intent.putExtra("currency", it.currency)
            resultUpdateBankLauncher.launch(intent)
        }

        viewModel.personalInfoError.observe(this) {
            // An empty message hides the whole personal-info error block, and any other text shows
            // it.
            if (it.isEmpty()) {
                binding.layoutPersonalInfoError.visibility = View.GONE
            } else {
                binding.personalInfoError.text = it
                binding.layoutPersonalInfoError.visibility = View.VISIBLE
            }
        }

        viewModel.externalAccountError.observe(this) {
            // The account error uses the same rule: empty text hides the block, and anything else
            // shows it with that text.
            if (it.isEmpty()) {
                binding.layoutAccountError.visibility = View.GONE
            } else {
                binding.accountError.text = it
                binding.layoutAccountError.visibility = View.VISIBLE
            }
        }

        viewModel.payoutInfoUpdateSuccessEvent.observe(this) {
            // On success the result carries the updated account and the success message, replacing
            // any earlier result, and then the screen closes.
            Intent().apply {
                putExtra(EXTRA_STRIPE_ACCOUNT, it.updatedAccount)
                putExtra(RESULT_SUCCESS_MESSAGE, it.message)
                setResult(RESULT_OK, this)
            }
            navigateBack()
        }

        intent?.let {
            // On API 33 and later the typed getParcelableExtra is used. Older versions use the
            // deprecated call with a safe cast, which yields null on a type mismatch.
            val stripeAccount: StripeAccount? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(EXTRA_STRIPE_ACCOUNT, StripeAccount::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>(EXTRA_STRIPE_ACCOUNT) as? StripeAccount
            }

            // A passed-in account is used as is, and return@onCreate skips the fetch. Only when it
            // is absent does getStripeAccount run.
            stripeAccount?.let {
                viewModel.setStripeAccount(stripeAccount)
                return@onCreate
            }
        }
        viewModel.getStripeAccount()

    }

    /**
     * The back button goes through navigateBack so that it plays the same slide animation as
     * closing after a save.
     */
    override fun onBackPressed() = navigateBack()

    private fun navigateBack() {
        finish()
        // The transition is overridden right after finish so the closing uses these enter and exit
        // animations.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    companion object {
        /**
         * Result and extra keys that callers use to read this activity's input and output.
         */
        const val EXTRA_BANK_UPDATED = "_bank_updated"
        const val EXTRA_STRIPE_ACCOUNT = "_stripe_account"
        const val RESULT_SUCCESS_MESSAGE = "_success_message"
    }
}

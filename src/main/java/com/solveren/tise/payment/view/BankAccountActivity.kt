/*
 * Collects a bank account number and returns it to the calling screen. By default it shows an
 * 11-cell pin view with Norwegian account info; when the view model emits showIbanInput, it swaps
 * to an IBAN field, a country-specific IBAN help link and other-account info text. Edits in either
 * input go to the same view model method, and the save button asks the view model to save.
 * LiveData observers then drive the button's enabled state, the progress bar, error bars, the
 * activity result and closing. onCreate must inflate the binding before setupLayout, and it
 * registers every observer before handing the intent's country and currency to the view model.
 */
package com.solveren.tise.payment.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.components.LocationManager
import com.solveren.tise.databinding.ActivityBankAccountBinding
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.payment.viewmodel.BankAccountViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class BankAccountActivity : Hilt_BankAccountActivity() {

    private lateinit var binding: ActivityBankAccountBinding
    private val viewModel by viewModels<BankAccountViewModel>()

    override fun shouldShowPayoutStatus(): Boolean = false
    override fun shouldShowInAppPushBanner(): Boolean = false

    /**
     * Only the first occurrence of linkText becomes a link, coloured accent and not underlined; if
     * linkText is absent, the text comes back unstyled. Taps go through appNavigator rather than a
     * URL span, so the target view needs LinkMovementMethod to deliver clicks.
     */
    private fun getLinkedText(originalText: String, linkText: String, url: String): SpannableString {
        val startIndexOfLink = originalText.indexOf(linkText)
        val text = SpannableString(originalText)
        if (startIndexOfLink >= 0) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    appNavigator.navigate(Uri.parse(url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, startIndexOfLink, startIndexOfLink + linkText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.accent)
                ), startIndexOfLink, startIndexOfLink + linkText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return text
    }

    private fun setupLayout() {
        // Taps on the content root close the screen, as does the back button.
        findViewById<View>(android.R.id.content).setOnClickListener { finish() }
        binding.btnBack.setOnClickListener { finish() }

        // Fit the 11 account number cells into the width of the save button once it is laid out
        binding.btnSave.post() {
            // Running inside post means the width is read after layout; before layout it would be
            // 0. For example, with a 30px cell size the cells need 330px: a 300px button gives
            // cells 27px wide, 54px high, radius 13 and no spacing, while a 400px button keeps the
            // cell size and spreads (400-330)/10 = 7px across the 10 gaps.
            val size = binding.btnSave.width
            val maxItemsSize = resources.getDimensionPixelSize(R.dimen._20sdp) * 11

            if (maxItemsSize >= size) {
                val itemWidth = size / 11
                binding.pinView.apply {
                    setItemRadius(itemWidth / 2)
                    setItemWidth(itemWidth)
                    setItemHeight(itemWidth * 2)
                    setItemSpacing(0)
                }
            } else {
                val itemSpacing = (size - maxItemsSize) / 10
                binding.pinView.apply {
                    setItemSpacing(itemSpacing)
                }
            }
        }
        // Both inputs feed the same view model method, so whichever one is visible supplies the
        // number to save.
        binding.pinView.onTextChanged()
        {
            viewModel.onAccountNumberTextChanged(binding.pinView.text.toString())
        }
        binding.ibanNumber.onTextChanged()
        {
            viewModel.onAccountNumberTextChanged(binding.ibanNumber.text.toString())
        }
        binding.btnSave.setOnClickListener {
            viewModel.saveAccountNumber()
        }
        // This Norwegian info text is the default and is replaced when showIbanInput fires.
        val infoText = resources.getString(R.string.info_norwegian_bank_account)
        setBankAccountInfoText(infoText)
        // The country code is appended to the IBAN help URL, so each country gets its own FAQ
        // page.
        val countryCode = LocationManager(this, userPrefHelper).getCountryCode()
        // The whole label is the link, because the original text and the link text are the same
        // string.
        binding.ibanLink.text = getLinkedText(getString(R.string.iban_link), getString(R.string.iban_link), "https://marketplace.example/faq/safepayment/iban/${countryCode}")
        binding.ibanLink.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setBankAccountInfoText(infoText: String) {
        binding.infoBankAccount.movementMethod = LinkMovementMethod.getInstance()
        // Whatever index or tag it is called with, getSpans returns a new span that opens the
        // contact support page in accent colour without an underline. LinkMovementMethod is set
        // first so those spans receive taps.
        binding.infoBankAccount.text = HtmlCompat.fromHtml(infoText,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            object : TiseCustomHtmlTagHandler() {
                override fun getSpans(index: Int, tag: String): List<Any> {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            appNavigator.navigate(Uri.parse("https://marketplace.example/faq/contact-support"))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = ContextCompat.getColor(this@BankAccountActivity, R.color.accent)
                        }
                    }

                    return arrayListOf(clickableSpan)
                }
            }
        )
    }

    /**
     * Formats the other-account info text with the country and currency, then renders it through
     * the same HTML path as the default text.
     */
    private fun setOtherBankAccountInfoText(country: String, currency: String) {
        val infoText = resources.getString(R.string.info_other_bank_account, country, currency)
        setBankAccountInfoText(infoText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBankAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        setupLayout()

        // This only records RESULT_OK with the emitted value under EXTRA_IBAN; closing the screen
        // is left to finishActivity.
        viewModel.updateBankSuccess.observe(this) {
            val intent = Intent().apply { putExtra(EXTRA_IBAN, it) }
            setResult(RESULT_OK, intent)
        }
        viewModel.finishActivity.observe(this) { finish() }
        viewModel.accountNumberSaveButtonEnabled.observe(this) {
            binding.btnSave.isEnabled = it
        }
        viewModel.error.observe(this) {
            val messageBar = MessageBar(this)
            messageBar.show(
                IconMessage(it,
                    IconMessage.Type.ERROR),
                findViewById(android.R.id.content),
                MessageBar.getDefaultCancelTimeMillis(it)
            )
        }
        viewModel.progressBarVisible.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Switching to IBAN mode hides the pin view and shows the IBAN field and its help link, so
        // only one input can change the account number afterwards.
        viewModel.showIbanInput.observe(this) {
            binding.infoBankAccount.text = getLinkedText(getString(R.string.template_info_other_bank_account, it.country, it.currency), getString(R.string.contact_support), "https://marketplace.example/faq/contact-support")
            setOtherBankAccountInfoText(it.country, it.currency)
            binding.pinView.visibility = View.GONE
            binding.ibanNumber.visibility = View.VISIBLE
            binding.ibanLink.visibility = View.VISIBLE
        }

        // Either extra may be missing, in which case null is passed on. This call comes after all
        // observers so the screen can react to any state it triggers.
        viewModel.setCountryAndCurrency(intent.extras?.getString(EXTRA_COUNTRY_CODE),
            intent.extras?.getString(EXTRA_CURRENCY))
    }

    /**
     * Callers set EXTRA_COUNTRY_CODE and EXTRA_CURRENCY on the starting intent and read EXTRA_IBAN
     * from the result.
     */
    companion object {
        const val EXTRA_COUNTRY_CODE = "countryCode"
        const val EXTRA_CURRENCY = "currency"
        const val EXTRA_IBAN = "iban"
    }
}

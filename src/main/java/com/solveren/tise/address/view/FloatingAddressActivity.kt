/*
 * A floating address picker built on BaseAddressActivity, always in pick mode. It reads
 * "_address_list_json", "_is_di" and "_title" from the launching intent. Choosing an address
 * returns it under RESULT_ADDRESS and finishes, unless the address lacks a delivery point id; in
 * that case a dialog offers to edit it first. The container height follows the screen height and
 * shrinks while the soft keyboard is open.
 */
package com.solveren.tise.address.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityFloatingAddressBinding
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.kotlinext.ExtensionUtils
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

@AndroidEntryPoint(BaseAddressActivity::class)
class FloatingAddressActivity : Hilt_FloatingAddressActivity() {
    private lateinit var binding: ActivityFloatingAddressBinding

    override fun getContentView(): View = binding.root

    override fun getAddressListJson(): String? {
        return intent?.getStringExtra("_address_list_json")
    }

    companion object {
        const val RESULT_ADDRESS = "_result_address"
        const val RESULT_ADDRESS_DELETED = "_result_address_deleted"
    }

    /**
     * The "_is_di" extra wins when present; otherwise this falls back to the base class's country
     * rule.
     */
    override fun isDI() = intent?.getBooleanExtra("_is_di", super.isDI()) ?: super.isDI()

    override fun willPickAddress(): Boolean = true

    override fun updateTitle(uiText: UiText) {
        binding.toolbarTitle.text = uiText.asString(this)
    }

    override fun getMainTitle(): UiText {
        return intent.getStringExtra("_title")?.let { UiText.DynamicString(it) }
            ?: UiText.StringResource(R.string.address)
    }

    /**
     * With the keyboard open the height is screen / 2.5, and closed it is screen / 2. For a 2000
     * px screen that gives 800 px and 1000 px.
     */
    private fun registerKeyboardEventListener() {
        KeyboardVisibilityEvent.setEventListener(
            this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    val params = binding.fragmentContainer.layoutParams
                    val factor = if (isOpen) 2.5f else 2f
                    params.height = (ExtensionUtils.fetchScreenHeight(windowManager) / factor).toInt()
                    binding.fragmentContainer.layoutParams = params
                }
            })
    }

    override fun initViews() {
        super.initViews()

        registerKeyboardEventListener()

        binding.fragmentContainer.layoutParams = binding.fragmentContainer.layoutParams.apply {
            height = ExtensionUtils.fetchScreenHeight(windowManager) / 2
        }

        // Clicks that reach the android.R.id.content view close the activity.
        findViewById<View>(android.R.id.content).setOnClickListener { finish() }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun shouldShowPayoutStatus(): Boolean = false

    /**
     * An edit is needed when isDI() is true or the address country code equals "NO", and
     * deliveryPointId is null or empty. For example, country "no" with deliveryPointId "" returns
     * true, while any other country with isDI() false returns false.
     */
    private fun shouldEditAddress(address: Address): Boolean {
        return if (isDI() || "NO".equals(address.address.countryCode, ignoreCase = true)) {
            address.distributionInnovationAddress?.deliveryPointId.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun onUseAddress(address: Address) {
        if (shouldEditAddress(address)) {
            // "Continue" calls onEditAddress with isDI = true, so the edit always goes through the
            // update contract.
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.message_missing_info_in_address))
                .setNegativeButton(getString(R.string.cancel)) { d, _ -> d.dismiss() }
                .setPositiveButton(getString(R.string.btn_continue)) { _, _ ->
                    onEditAddress(address, isDI = true)
                }
                .create()
                .show()
        } else {
            // The literal key is the same string as RESULT_ADDRESS.
            setResult(RESULT_OK, Intent()
                .putExtra("_result_address", address))
            finish()
        }
    }

    /**
     * This sets the result without finishing, so the screen stays open; a later onUseAddress
     * replaces this result.
     */
    override fun onDeleteAddress() {
        setResult(RESULT_OK, Intent()
            .putExtra(RESULT_ADDRESS_DELETED, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before super.onCreate, because the base onCreate calls
        // getContentView and initViews, and both read the lateinit binding.
        binding = ActivityFloatingAddressBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getFragmentContainerId(): Int = R.id.fragment_container
}

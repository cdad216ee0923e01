/*
 * Runs the address screen as a standalone activity that does not pick an address. It gives the
 * shared base class its binding root, toolbar, title, fragment container and back animation. Hilt
 * generates the Hilt_AddressActivity superclass.
 */
package com.solveren.tise.address.view

import android.os.Bundle
import android.view.View
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityAddressBinding
import com.solveren.tise.domain.model.UiText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAddressActivity::class)
class AddressActivity: Hilt_AddressActivity() {
    private lateinit var binding: ActivityAddressBinding

    override fun getContentView(): View = binding.root

    override fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun updateTitle(uiText: UiText) {
        binding.toolbar.title = uiText.asString(this)
    }

    override fun willPickAddress(): Boolean {
        return false
    }

    override fun getMainTitle(): UiText {
        return UiText.StringResource(R.string.address)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after the base back handling, so the screen closes with a slide toward the right.
        overridePendingTransition(
            R.anim.enter_from_left, R.anim.exit_to_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is ready if any override above is called
        // from there. Reading a lateinit before it is set throws
        // UninitializedPropertyAccessException.
        binding = ActivityAddressBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }
}

/*
 * Presents, inside a bottom sheet, a flow for adding the advert passed in the intent to a list or
 * creating a new list. AddToUDLFragment is shown first. The create button pushes
 * CreateNewUDLFragment onto the back stack, and a back-stack listener switches the toolbar title,
 * up arrow and buttons between the two states. Back presses go first to AddToUDLFragment, then pop
 * the back stack, and finally hide the sheet, whose hide callback finishes the activity. Either
 * fragment's completion callback returns its message to the caller as an OK result.
 */
package com.solveren.tise.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityFeedUdlBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.fragments.udl.AddToUDLFragment
import com.solveren.tise.fragments.udl.CreateNewUDLFragment
import com.solveren.tise.widgets.BottomSheetWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class FeedUDLActivity : Hilt_FeedUDLActivity(), AddToUDLFragment.Callback, CreateNewUDLFragment.Callback {

    companion object {
        /**
         * Extra key under which the completion message is returned in the result intent.
         */
        const val RESULT_MSG_TEXT = "_msg_txt"
    }

    /**
     * Whenever the wrapper reports the sheet hidden, the activity finishes.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }
        })
    }

    private lateinit var binding: ActivityFeedUdlBinding

    /**
     * Assigned in onCreate only after the advert extra is confirmed non-null; both fragments are
     * created with it.
     */
    private lateinit var ad: Advert

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedUdlBinding.inflate(layoutInflater)

        setContentView(
            bottomSheetWrapper.wrapInBottomSheet(
                context = this,
                view = binding.root,
                peekHeight = window.decorView.height
            )
        )

        // Android 13 and newer use the typed lookup, while older versions cast the untyped
        // parcelable. A missing or mismatched extra therefore becomes null and the activity
        // closes.
        val advert = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("_arg_advert", Advert::class.java)
            } else {
                it.getParcelable<Parcelable>("_arg_advert") as? Advert
            }
        }
        if (advert == null) {
            finish()
            return
        }
        ad = advert

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        binding.toolbarTitle.text = getString(R.string.add_to_list)

        binding.btnCancel.setOnClickListener { finish() }

        binding.btnCreateNewList.setOnClickListener {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                .replace(
                    binding.layoutParent.id,
                    CreateNewUDLFragment.newInstance(ad),
                    "CreateNewUDLFragment"
                )
                .addToBackStack(null)
                .commit()
        }

        // backStackEntryCount is 0 on the list picker and becomes 1 after the create button.
        // isChild then shows the create-list title and the up arrow and hides cancel and create.
        // Popping back to 0 restores the picker state.
        supportFragmentManager.addOnBackStackChangedListener {
            val childCount = supportFragmentManager.backStackEntryCount
            val isChild = childCount > 0
            supportActionBar?.setDisplayHomeAsUpEnabled(isChild)
            binding.toolbarTitle.text =
                getString(if (isChild) R.string.create_new_list else R.string.add_to_list)
            binding.btnCancel.isVisible = !isChild
            binding.btnCreateNewList.isVisible = !isChild
        }

        // The first fragment is not added to the back stack, so it is the base state that a count
        // of 0 describes.
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.layoutParent.id,
                AddToUDLFragment.newInstance(ad),
                "AddToUDLFragment"
            )
            .commit()

        // A tap that reaches the content root itself closes the activity.
        findViewById<View>(android.R.id.content).setOnClickListener { finish() }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // AddToUDLFragment gets the first chance to consume back, but only while it is attached. A
        // true result stops further handling.
        val f =
            supportFragmentManager.findFragmentByTag("AddToUDLFragment")
        if ((f is AddToUDLFragment && f.isAdded) && f.onBackPressed()) {
            return
        }

        // With the create screen on the back stack, back pops it. Otherwise hiding the sheet
        // triggers the callback that finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    override fun shouldShowPayoutStatus() = false

    /**
     * Both completion callbacks return the fragment's message under RESULT_MSG_TEXT with RESULT_OK
     * and then close the screen.
     */
    override fun onListUpdated(message: String) {
        val data = Intent()
        data.putExtra(RESULT_MSG_TEXT, message)

        setResult(RESULT_OK, data)
        finish()
    }

    override fun onNewListCreated(message: String) {
        val data = Intent()
        data.putExtra(RESULT_MSG_TEXT, message)

        setResult(RESULT_OK, data)
        finish()
    }
}

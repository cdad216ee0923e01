/*
 * Runs a three-step gift card flow inside one fragment container: an info screen, a purchase
 * screen, then a share screen. The info fragment's buy callback swaps in the purchase fragment,
 * and a successful purchase swaps in the share fragment with the new card's id. Later steps go on
 * the back stack with slide animations, while the first screen is placed without either. Back from
 * the share screen closes the whole activity rather than returning to the purchase form, and the
 * info menu item opens the gift card FAQ in a web view.
 */
package com.solveren.tise.giftcard.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityGiftCardPurchaseBinding
import com.solveren.tise.giftcard.view.fragment.GiftCardInfoFragment
import com.solveren.tise.giftcard.view.fragment.PurchaseGiftCardFragment
import com.solveren.tise.giftcard.view.fragment.ShareGiftCardFragment
import com.solveren.tise.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class GiftCardPurchaseActivity : Hilt_GiftCardPurchaseActivity(),
    GiftCardInfoFragment.ActionCallback,
    PurchaseGiftCardFragment.PurchaseCallback {

    private lateinit var binding: ActivityGiftCardPurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftCardPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only on a fresh start; after recreation the fragment manager restores the current
        // fragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(
                GiftCardInfoFragment.newInstance(),
                GiftCardInfoFragment.TAG,
                addToBackStack = false,
                animate = false
            )
        }
    }

    /**
     * Fragments call activity.setTitle, and this routes that text to the toolbar instead of the
     * window title.
     */
    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    override fun onBuyClick() {
        showFragment(
            PurchaseGiftCardFragment.newInstance(),
            "PurchaseGiftCardFragment"
        )
    }

    override fun onPurchaseSuccess(giftCardId: String) {
        showFragment(
            ShareGiftCardFragment.newInstance(giftCardId),
            "ShareGiftCardFragment"
        )
    }

    /**
     * The tag is both the fragment tag and the back stack name, and onBackPressed looks up the
     * share screen by its literal tag, so the two strings must match.
     */
    private fun showFragment(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true,
        animate: Boolean = true
    ) {
        val tx = supportFragmentManager.beginTransaction()
        if (animate) {
            // Enter, exit, popEnter and popExit, in that order, so a back pop plays the slide in
            // reverse.
            tx.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        tx.replace(R.id.fragment_container, fragment, tag)
        if (addToBackStack) tx.addToBackStack(tag)
        tx.commit()
    }

    private fun openWebActivity(url: String) {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("_url", url)
            putExtra("backAnimation", true)
        }
        startActivity(intent)
    }

    private fun showGiftCardFAQ() {
        openWebActivity("https://marketplace.example/faq/giftcard")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.info_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_info -> {
                showGiftCardFAQ()
                return true
            }
            // The toolbar up arrow goes through the same back logic, including the early exit from
            // the share screen.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("ShareGiftCardFragment")
        // Once the share screen is visible, back leaves the whole flow
        if (fragment is ShareGiftCardFragment && fragment.isAdded && fragment.view != null) {
            finish()
        } else {
            super.onBackPressed()
        }
        // Runs after either finish or a pop, so leaving also slides out to the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}

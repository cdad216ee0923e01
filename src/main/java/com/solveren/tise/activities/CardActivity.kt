/*
 * Hosts a single card screen. It reads a card object, a card id or a list of sections from the
 * launching intent, and finishes at once when none of them is usable. Otherwise it shows one
 * CardFragment built from those values plus the title, collapse, page, referrer and refresh
 * extras. Exits slide in from the left and out to the right. exitWith hands result data back to
 * the caller before closing.
 */
package com.solveren.tise.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.solveren.tise.R
import com.solveren.tise.card.view.CardFragment
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class CardActivity : Hilt_CardActivity(), CardFragment.Callbacks {

    private lateinit var binding: ActivityFragmentContainerBinding

    /**
     * These intent values are read lazily on first access, which happens in the onCreate check.
     */
    private val cardId: String? by lazy {
        intent?.extras?.getString("_card_id")
    }

    private val card: Card? by lazy {
        intent?.let {
            // Android 13 and newer use the typed lookup. Older versions use the deprecated untyped
            // call with a safe cast, so a value of the wrong type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("_card", Card::class.java)
            } else {
                @Suppress("DEPRECATION")
                (it.getParcelableExtra<Parcelable>("_card")) as? Card
            }
        }
    }

    private val sections: ArrayList<Section>? by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("_sections", Section::class.java)
            } else {
                @Suppress("DEPRECATION")
                (it.getParcelableArrayList<Section>("_sections"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen needs something to show: a card, a non-empty id or non-empty sections. For
        // example, with card null, id "" and sections empty, it finishes before the layout is
        // inflated.
        if (card == null && (cardId.isNullOrEmpty() && sections.isNullOrEmpty())) {
            finish()
            return
        }

        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        replaceFragment(
            CardFragment.newInstance(
                card,
                cardId,
                sections,
                intent?.getStringExtra("_card_title"),
                intent?.getBooleanExtra("_collapse_title", false) ?: false,
                intent?.getStringExtra("_page_name"),
                intent?.getStringExtra("_cs_referrer_name"),
                intent.getBooleanExtra("_refresh_content", false)
            )
        )
    }

    override fun exit() {
        super.exit()
        // This runs after super.exit() so the closing transition uses these animations.
        overridePendingTransition(
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
    }

    override fun exitWith(resultData: Intent) {
        // The result is set before exit() runs so the caller receives resultData with RESULT_OK.
        setResult(RESULT_OK, resultData)
        exit()
    }

    /** Container a fragment that will be added and replaced in the activity. */
    override fun getFragmentContainerId(): Int = binding.fragmentContainer.id
}

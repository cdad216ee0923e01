/*
 * Shows one advert's details by placing AdvertDetailsFragment in the activity's fragment
 * container. onCreate inflates the layout, then builds the fragment from a parcelled Advert if
 * there is one, otherwise from a short id string, and passes the optional source page name either
 * way. With neither extra it finishes. Leaving the screen plays the enter_from_left and
 * exit_to_right animations.
 */
package com.solveren.tise.advert.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.domain.model.ad.Advert
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class AdvertDetailsActivity : Hilt_AdvertDetailsActivity() {

    /**
     * Set in onCreate; getFragmentContainerId reads it, so it must not be called before onCreate.
     */
    private lateinit var binding: ActivityFragmentContainerBinding

    override fun getFragmentContainerId(): Int = binding.fragmentContainer.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val fromPageName: String? =
            intent?.getStringExtra("_from_page")

        val advertParcel: Advert? =
            intent?.let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // API 33 and up use the typed overload; older releases cast the untyped
                    // result, so an extra of another type becomes null and the short id path runs.
                    intent.getParcelableExtra(
                        "_advert",
                        Advert::class.java
                    )
                else
                    intent.getParcelableExtra<Parcelable>(
                        "_advert"
                    ) as? Advert
            }

        var loaded = false
        advertParcel?.let {
            replaceFragment(
                AdvertDetailsFragment.newInstance(
                    it,
                    fromPageName
                )
            )
            loaded = true
        }

        // Fall back to loading the advert by its short id
        if (!loaded) {
            intent?.getStringExtra("_advert_short_id")?.let {
                replaceFragment(
                    AdvertDetailsFragment.newInstance(
                        it,
                        fromPageName
                    )
                )
                loaded = true
            }
        }

        // Neither extra produced a fragment, so the activity closes instead of showing an empty
        // container.
        if (!loaded) {
            finish()
        }
    }

    override fun exit() {
        super.exit()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}

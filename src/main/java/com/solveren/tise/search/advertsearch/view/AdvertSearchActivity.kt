/*
 * Hosts one search fragment in a container layout, passing on the intent's "_sections",
 * "_page_name", "_back_animation" and "_extra_save_search_tip" extras. onCreate inflates the
 * binding, reads the extras and replaces the container's fragment. finish plays a left-to-right
 * exit animation when the back-animation flag was set.
 */
package com.solveren.tise.search.advertsearch.view

import android.os.Build
import android.os.Bundle
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.domain.model.cards.Section
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class AdvertSearchActivity : Hilt_AdvertSearchActivity() {

    private lateinit var binding: ActivityFragmentContainerBinding

    override fun getFragmentContainerId(): Int {
        return binding.fragmentContainer.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the fragment is added, since getFragmentContainerId reads
        // it.
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 33 and later the typed overload is used, and older releases use the generic form;
        // a null intent gives null sections.
        val sections = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelableArrayListExtra("_sections", Section::class.java)
            else
                it.getParcelableArrayListExtra<Section>("_sections")
        }

        replaceFragment(
            AdvertSearchFragment.newInstance(
                sections,
                intent?.getStringExtra("_page_name"),
                intent?.getBooleanExtra("_back_animation", false),
                intent?.getStringExtra("_extra_save_search_tip"),
            )
        )
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so that the custom transition replaces the default one for
        // this exit.
        if (intent.getBooleanExtra("_back_animation", false)) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }
}

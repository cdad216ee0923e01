/*
 * Hosts the search screen in a single fragment container, sets the layout through view binding,
 * and adds the search fragment under a fixed tag.
 */
package com.solveren.tise.search.topsearch.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityFragmentContainerBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class SearchActivity: Hilt_SearchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment manager restores fragments after the activity is recreated, so the tag
        // check stops a second search fragment from being added.
        if (supportFragmentManager.findFragmentByTag("SearchFragment") == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    SearchFragment.newInstance(),
                    "SearchFragment"
                ).commit()
        }
    }
}

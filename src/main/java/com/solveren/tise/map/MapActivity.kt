/*
 * Shows a map in a plain activity layout for a location passed in the intent, and finishes
 * immediately when none is given. It uses the same "_latlng" check as the bottom-sheet activity.
 * On success the extras go to BasicMapFragment, and back closes the activity with a custom
 * transition.
 */
package com.solveren.tise.map

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityMapBinding
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.fragments.BasicMapFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
open class MapActivity : Hilt_MapActivity() {
    private lateinit var binding: ActivityMapBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null here covers a missing bundle, a missing key, or, below API 33, a value of another
        // type rejected by the safe cast.
        if (intent.extras?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("_latlng", LatLng::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("_latlng") as? LatLng
                }
            } != null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, BasicMapFragment.newInstance(intent.extras)).commit()
            // overridePendingTransition is called right after finish() so the enter/exit
            // animations apply to this close.
            onBackPressedDispatcher.addCallback {
                finish()
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
        } else {
            finish()
        }
    }
}

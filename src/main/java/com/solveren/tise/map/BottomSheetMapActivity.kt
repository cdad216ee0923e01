/*
 * Shows a map inside a bottom sheet and closes the activity when the sheet is dismissed. onCreate
 * wraps the inflated layout in the sheet and requires a LatLng under the "_latlng" extra. It then
 * hands all extras to BasicMapFragment. Back presses and outside touches both go through the
 * sheet's hide path, which calls finish().
 */
package com.solveren.tise.map

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityMapBottomSheetBinding
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.fragments.BasicMapFragment
import com.solveren.tise.widgets.BottomSheetWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class BottomSheetMapActivity : Hilt_BottomSheetMapActivity() {

    private lateinit var binding: ActivityMapBottomSheetBinding

    /**
     * Created lazily on first use in onCreate. onTouchOutside delegates to onHideBottomSheet, so a
     * touch outside ends the activity the same way hiding does.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }
            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBottomSheetBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root, window.decorView.height))
        // Uses the typed getParcelable on API 33+ and the deprecated untyped one with a safe cast
        // below it. A missing bundle, missing key or non-LatLng value gives null, and the activity
        // finishes at once.
        if (intent.extras?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("_latlng", LatLng::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("_latlng") as? LatLng
                }
            } != null) {
            binding.root.clipToOutline = true
            // The whole extras bundle, not just the LatLng, is passed to the fragment.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, BasicMapFragment.newInstance(intent.extras)).commit()
            // Back hides the sheet instead of finishing directly; finish() then runs from
            // onHideBottomSheet.
            onBackPressedDispatcher.addCallback {
                bottomSheetWrapper.hideBottomSheet()
            }
        } else {
            finish()
        }
    }
}

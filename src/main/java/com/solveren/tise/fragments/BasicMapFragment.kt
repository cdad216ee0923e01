/*
 * Shows one advert location on a Google map and can hand off navigation to the external maps app.
 * appendExtrasByAdvert fills an arguments bundle with coordinates, a title and an optional radius,
 * and newInstance attaches that bundle. onViewCreated requests the map asynchronously and sets up
 * the toolbar. onMapReady then draws either a marker or a circle, zooms in once tiles load, and
 * asks for location permissions; granting them turns on the my-location layer. The directions
 * dialog writes the selected travel mode into selectedCommutePosition, and the positive button
 * reads it back when building the navigation URI.
 */
package com.solveren.tise.fragments

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.solveren.tise.R
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.Permission
import com.solveren.tise.components.permission.PermissionManagerFragment
import com.solveren.tise.databinding.FragmentBasicMapBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import timber.log.Timber

class BasicMapFragment : PermissionManagerFragment(R.layout.fragment_basic_map), OnMapReadyCallback {
    /**
     * Assigned only in onMapReady, and only when a LatLng argument exists. Otherwise it stays null
     * and onPermissionsGranted has no effect.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Index into commuteTypesList for the radio item picked in the directions dialog.
     */
    private var selectedCommutePosition: Int = 0
    private val binding by FragmentViewBindingDelegate(FragmentBasicMapBinding::class.java, this)

    /**
     * distanceCode is appended verbatim as the mode parameter of the navigation URI.
     */
    data class Commute(@StringRes val titleRes: Int, val distanceCode: String)

    /**
     * Dialog positions map directly to indexes in this list, so the order defines the labels shown
     * and the default first choice.
     */
    private val commuteTypesList by lazy {
        arrayListOf(
            Commute(R.string.walk, "w"),
            Commute(R.string.bike, "b"),
            Commute(R.string.drive, "d")
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the map lookup or toolbar setup throws a NullPointerException, the Maps SDK is
        // initialized with the latest renderer and the map is requested again from the initializer
        // callback.
        try {
            (childFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync(this)
            initiateToolbar()
        } catch (e: NullPointerException) {
            // Without an attached activity the fallback does nothing, so onMapReady never runs.
            activity?.applicationContext?.let { context ->
                MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST) { renderer ->
                    when (renderer) {
                        MapsInitializer.Renderer.LATEST -> {
                            Timber.tag("Google maps renderer").d("The latest version of the renderer is used.")
                        }
                        MapsInitializer.Renderer.LEGACY -> {
                            Timber.tag("Google maps renderer").d("The legacy version of the renderer is used.")
                        }
                    }
                    (childFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync(
                        this
                    )
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // With no arguments or no LatLng, it returns early: nothing is drawn, mGoogleMap stays
        // null and no permissions are requested.
        arguments?.let { bundle ->
            val latLng = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARG_LATLNG, LatLng::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARG_LATLNG) as? LatLng
            } ?: return
            val coordinate = latLng.let {
                com.google.android.gms.maps.model.LatLng(latLng.lat, latLng.lng)
            }
            val title = bundle.getString(ARG_TITLE)
            // A missing radius key reads as 0.0, which selects the marker branch below.
            val radius = bundle.getDouble(ARG_RADIUS, 0.0)

            mGoogleMap = googleMap
            mGoogleMap?.apply {
                // The circle needs a Context to resolve the accent color, so a detached fragment
                // gets no circle at all.
                if (radius > 0.0) {
                    context?.apply {
                        addCircle(
                            CircleOptions()
                                .center(coordinate)
                                .radius(radius)
                                .strokeWidth(4F)
                                .strokeColor(ContextCompat.getColor(this, R.color.accent)))
                    }
                } else {
                    addMarker(MarkerOptions().position(coordinate).title(title))
                }
                // The camera jumps to zoom 4 immediately, then after the map has loaded it
                // animates to zoom 12 over 1000 ms.
                val loadZoom = 4F
                val enhancedZoom = 12F
                val initialCameraUpdated = CameraUpdateFactory.newLatLngZoom(coordinate, loadZoom)
                val enhancedCameraUpdated = CameraUpdateFactory.newLatLngZoom(coordinate, enhancedZoom)
                moveCamera(initialCameraUpdated)
                setOnMapLoadedCallback {
                    animateCamera(enhancedCameraUpdated, 1000, null)
                }
            }
            // Runs only after the overlay is drawn and mGoogleMap is set, so a later grant can
            // enable the location layer.
            requestPermissions()
        }
    }

    /** Requests location permissions so the map can show the user's location */
    private fun requestPermissions() {
        MultiplePermissionRequest.Builder()
            .addPermission(Permission(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_fine_location, R.string.permission_fine_location))
            .addPermission(Permission(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_fine_location, R.string.permission_fine_location))
            .build().also {
                permissionManager.requestPermissions(it)
            }
    }

    /**
     * Because mGoogleMap is set before permissions are requested, a grant after onMapReady finds
     * the map ready.
     */
    override fun onPermissionsGranted() {
        mGoogleMap?.isMyLocationEnabled = true
    }

    override fun onPermissionsCancelled() {}

    private fun initiateToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
        }
        val latLng = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARG_LATLNG, LatLng::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARG_LATLNG) as? LatLng
            }
        }
        // A radius key means the location is approximate, so the directions button is hidden for
        // those adverts.
        val showDirectionsButton = arguments?.containsKey(ARG_RADIUS) != true
        // The button appears only when coordinates exist, Play services are available and no
        // radius was stored.
        if (latLng != null && Commons.isGmsAvailable(requireContext()) && showDirectionsButton) {
            binding.btnGetDirections.visibility = View.VISIBLE
            binding.btnGetDirections.setOnClickListener {
                startGoogleMaps()
            }
        } else {
            binding.btnGetDirections.visibility = View.GONE
        }
    }

    private fun startGoogleMaps() {
        val context = context ?: return
        arguments?.let { bundle ->
            val latLng = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARG_LATLNG, LatLng::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARG_LATLNG) as? LatLng
            } ?: return

            val modeList = commuteTypesList.map {
                context.getString(it.titleRes)
            }.toTypedArray()
            // Reset so the stored index matches the item pre-checked at position 0 each time the
            // dialog opens.
            selectedCommutePosition = 0
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.commute_to_tise))
                .setSingleChoiceItems(modeList, 0) {_, which ->
                    selectedCommutePosition = which
                }
                .setPositiveButton(getString(R.string.show_direction)) { _, _ ->
                    val item = commuteTypesList[selectedCommutePosition]
                    // For example, lat 59.91, lng 10.75 with Bike selected gives
                    // "google.navigation:q=59.91,10.75&mode=b".
                    val uri = Uri.parse("google.navigation:q=${latLng.lat},${latLng.lng}&mode=${item.distanceCode}")
                    // The trailing lambda shows a "maps not installed" toast when ExtensionUtils
                    // invokes it for the given maps package.
                    ExtensionUtils.startExternalIntent(context, uri, "com.google.android.apps.maps") {
                        Toast.makeText(context, getString(R.string.maps_not_installed), Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
            dialog.show()
        }
    }

    companion object {
        /**
         * Keys are private, so callers build arguments through appendExtrasByAdvert and
         * newInstance.
         */
        private const val ARG_LATLNG = "_latlng"
        private const val ARG_TITLE = "_title"
        private const val ARG_RADIUS = "_radius"

        /**
         * Sets location data to this map fragment by extracting advert location data
         */
        fun appendExtrasByAdvert(bundle: Bundle, advert: Advert) {
            // Converted to the domain LatLng so it can be stored as a Parcelable and read back in
            // onMapReady.
            val latLng = LatLng(advert.location.lat, advert.location.long)
            bundle.putParcelable(ARG_LATLNG, latLng)
            bundle.putString(ARG_TITLE, advert.title)
            advert.location.let { location ->
                val accuracyType = location.accuracy
                accuracyType?.let { type ->
                    location.radius?.let {
                        // The radius is stored only for accuracy exactly "approximate" with a
                        // positive radius. For example, approximate with 0.0, or any other
                        // accuracy with 500.0, stores no key and produces a marker and a
                        // directions button.
                        if (type == "approximate") {
                            if (it > 0.0)
                                bundle.putDouble(ARG_RADIUS, it)
                        }
                    }
                }
            }
        }

        /**
         * The bundle should already contain the keys written by appendExtrasByAdvert; otherwise
         * the map shows nothing.
         */
        fun newInstance(args: Bundle) = BasicMapFragment().apply {
            arguments = args
        }

        const val TAG = "BasicMapFragment"
    }
}

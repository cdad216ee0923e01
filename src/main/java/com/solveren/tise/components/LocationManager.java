/*
 * Obtains the device location through Google Play services' fused location provider and passes it
 * to the inherited callbacks. checkLocationSettings asks the settings client whether the shared
 * request can be met. If it can, it calls getPLocationUpdates; if the failure is resolvable from
 * an Activity, it starts the system dialog unless the callbacks take that over; otherwise it
 * reports failure. getPLocationUpdates checks permissions, then asks either for continuous updates
 * or for one last-known fix, and falls back to continuous updates when that fix is rejected.
 * stopLocationUpdates removes the single shared callback and clears mCallbacks, which the async
 * listeners check before acting.
 */
package com.solveren.tise.components;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.solveren.tise.domain.helpers.UserPrefHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LocationManager extends AbsLocationManager {

    /**
     * One callback is created on first use and reused, so stopLocationUpdates can remove the same
     * registration that requestExactLocation made.
     */
    private LocationCallback mGoogleLocationCallback;
    /**
     * Cached by getGmsLocationRequest so that the settings check and the update request describe
     * the same requirements.
     */
    private LocationRequest mGoogleLocationRequest;

    public LocationManager(Context context, UserPrefHelper userPrefHelper) {
        super(context, userPrefHelper);
    }

    /**
     * Checks location settings and requests location updates if they are satisfied.
     * Otherwise shows the resolution dialog when the context is an activity and
     * the callbacks don't handle the resolution themselves, or fails
     *
     * @param context - any context
     */
    @Override
    void checkLocationSettings(final Context context) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(getGmsLocationRequest());
        // Asks that the resolution dialog be offered each time the settings fall short.
        builder.setAlwaysShow(true);

        final Task<LocationSettingsResponse> task = LocationServices
                .getSettingsClient(context)
                .checkLocationSettings(builder.build());

        // mCallbacks is checked again here because stopLocationUpdates may have cleared it while
        // the check was pending; without this, updates would start after a stop.
        task.addOnSuccessListener(locationSettingsResponse -> {
            if (mCallbacks != null) {
                getPLocationUpdates(context);
            }
        });

        task.addOnFailureListener(e -> {
            if (mCallbacks != null) {
                // Starting a resolution needs an Activity to launch the intent sender, so both
                // conditions must hold.
                if (e instanceof ResolvableApiException && context instanceof Activity) {
                    // The callbacks get the first chance: returning true means they handle the
                    // resolution, and nothing more happens here. Otherwise the outcome returns to
                    // the Activity under REQUEST_CODE_LOCATION_SETTINGS.
                    if (!mCallbacks.startResolutionForResult()) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult((Activity) context, REQUEST_CODE_LOCATION_SETTINGS);
                        } catch (IntentSender.SendIntentException e2) {
                            // If the resolution intent cannot be sent, the request ends as a
                            // failure.
                            mCallbacks.onLocationRequestFailed();
                        }
                    }
                } else {
                    // Non-resolvable errors, or a context that is not an Activity, cannot show a
                    // dialog and end in failure.
                    mCallbacks.onLocationRequestFailed();
                }
            }
        });
    }

    /**
     * Built once. It asks for an update about every 10000 ms but accepts them as often as every
     * 5000 ms, at balanced power accuracy.
     */
    private LocationRequest getGmsLocationRequest() {
        if (mGoogleLocationRequest == null) {
            mGoogleLocationRequest = LocationRequest.create();
            mGoogleLocationRequest.setInterval(10000);
            mGoogleLocationRequest.setFastestInterval(5000);
            mGoogleLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        return mGoogleLocationRequest;
    }

    @Override
    void getPLocationUpdates(final Context context) {
        // The permission check comes first, so neither path below calls the provider without it.
        if (!isLocationPermissionsGranted(context)) {
            mCallbacks.onLocationRequestFailed();
            return;
        }
        // The inherited isExactLocation flag chooses between live updates and a single cached fix.
        if (isExactLocation) {
            requestExactLocation();
        } else {
            requestLastKnownLocation();
        }
    }

    private void requestExactLocation() {
        Timber.d("Requesting exact location");
        // Reusing the existing callback means repeated calls register the same object that
        // stopLocationUpdates removes.
        if (mGoogleLocationCallback == null) {
            mGoogleLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // The whole batch is handed on, so reportLocationResult decides which entry to
                    // use.
                    List<Location> locationList = locationResult.getLocations();
                    reportLocationResult(locationList);

                }

                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    // Only loss of availability is forwarded, and only while callbacks are still
                    // attached.
                    if (!locationAvailability.isLocationAvailable() && mCallbacks != null) {
                        mCallbacks.onLocationUnavailable();
                    }
                }
            };
        }

        // The client is built from the inherited mContext, not from the context passed to
        // checkLocationSettings.
        FusedLocationProviderClient providerClient =
                LocationServices.getFusedLocationProviderClient(mContext);

        // Results are delivered on the main looper, so the callbacks run on the UI thread.
        providerClient.requestLocationUpdates(
                getGmsLocationRequest(),
                mGoogleLocationCallback,
                Looper.getMainLooper());
    }

    private void requestLastKnownLocation() {
        Timber.d("Fetching lastKnownLocation");
        LocationServices.getFusedLocationProviderClient(mContext).getLastLocation()
                .addOnCompleteListener(task -> {
                    Timber.d("lastKnownLocation is fetched");
                    // A failed task is treated like a missing fix: null goes to the acceptance
                    // check.
                    final Location location = task.isSuccessful() ? task.getResult() : null;
                    if (isLastKnownLocationAcceptable(location)) {
                        Timber.d("lastKnownLocation is accepted");
                        List<Location> locationList = new ArrayList<>();
                        locationList.add(location);
                        reportLocationResult(locationList);
                    } else {
                        Timber.d("lastKnownLocation is not accepted");
                        // A rejected or missing cached fix falls back to live updates through the
                        // same shared callback.
                        requestExactLocation();
                    }
                });
    }

    /**
     * Stops location updates and removes UI callbacks
     */
    @Override
    public void stopLocationUpdates() {
        // The null guard covers the case where only the last-known path ran and no callback was
        // ever registered.
        if (mGoogleLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(mContext)
                    .removeLocationUpdates(mGoogleLocationCallback);
        }
        // Clearing the callbacks makes pending settings listeners and availability reports do
        // nothing.
        mCallbacks = null;
    }
}

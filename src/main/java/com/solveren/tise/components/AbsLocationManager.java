package com.solveren.tise.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.libraries.places.api.model.Place;
import com.solveren.tise.domain.LocationDataProvider;
import com.solveren.tise.domain.helpers.UserPrefHelper;
import com.solveren.tise.domain.model.miscellaneous.LatLng;

import java.util.List;

/**
 * Finds the device's location for a caller and keeps the user's chosen location (coordinates,
 * address lines, country) in the user preferences. A request runs: permission, then location
 * settings, then the fix itself; subclasses do the last two with their location provider.
 */
public abstract class AbsLocationManager implements LocationDataProvider {

    static final int REQUEST_CODE_LOCATION_PERMISSION = 3;
    /**
     * The request code the location settings resolution dialog is started with.
     */
    static final int REQUEST_CODE_LOCATION_SETTINGS = 4;
    private static final long LAST_KNOWN_LOCATION_MAX_AGE_MS = 30 * 60 * 1000L;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    protected final Context mContext;
    protected final UserPrefHelper mUserPrefHelper;
    /**
     * The caller of the running request; null once updates are stopped.
     */
    protected LocationRequestCallbacks mCallbacks;
    /**
     * True asks for a fresh fix; false accepts a recent cached one.
     */
    protected boolean isExactLocation;

    public AbsLocationManager(Context context, UserPrefHelper userPrefHelper) {
        mContext = context;
        mUserPrefHelper = userPrefHelper;
    }

    abstract void checkLocationSettings(Context context);

    abstract void getPLocationUpdates(Context context);

    public abstract void stopLocationUpdates();

    /**
     * Starts a request whose outcome goes to callbacks. Without location permission the callbacks
     * are asked to request it, and the answer must be passed to onRequestPermissionsResult.
     */
    public void getLocationUpdates(LocationRequestCallbacks callbacks, Context context, boolean isExactLocation) {
        mCallbacks = callbacks;
        this.isExactLocation = isExactLocation;
        if (isLocationPermissionsGranted(context)) {
            checkLocationSettings(context);
        } else {
            callbacks.requestLocationPermission(REQUEST_CODE_LOCATION_PERMISSION, LOCATION_PERMISSIONS);
        }
    }

    /**
     * Goes on with the request once permission is given. A refusal the user can still revisit
     * fails the request; a permanent one reports the location as unavailable.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
        if (requestCode != REQUEST_CODE_LOCATION_PERMISSION || mCallbacks == null) return;
        if (isLocationPermissionsGranted(context)) {
            checkLocationSettings(context);
            return;
        }
        boolean canAskAgain = false;
        for (String permission : permissions) {
            canAskAgain |= mCallbacks.shouldShowPermissionRationale(permission);
        }
        if (canAskAgain) {
            mCallbacks.onLocationRequestFailed();
        } else {
            mCallbacks.onLocationUnavailable();
        }
    }

    /**
     * Goes on with the request when the user turned the location settings on in the resolution
     * dialog, and fails it otherwise.
     */
    public void onActivityResult(int requestCode, int resultCode, Context context) {
        if (requestCode != REQUEST_CODE_LOCATION_SETTINGS || mCallbacks == null) return;
        if (resultCode == Activity.RESULT_OK) {
            getPLocationUpdates(context);
        } else {
            mCallbacks.onLocationRequestFailed();
        }
    }

    boolean isLocationPermissionsGranted(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * A cached fix is good enough when it is at most 30 minutes old.
     */
    boolean isLastKnownLocationAcceptable(@Nullable Location location) {
        if (location == null) return false;
        long ageMs = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1_000_000L;
        return ageMs <= LAST_KNOWN_LOCATION_MAX_AGE_MS;
    }

    /**
     * Hands the newest fix of the batch to the caller.
     */
    void reportLocationResult(List<Location> locations) {
        if (mCallbacks == null || locations == null) return;
        for (int i = locations.size() - 1; i >= 0; i--) {
            Location location = locations.get(i);
            if (location != null) {
                mCallbacks.onLocationRequestSuccessful(location);
                return;
            }
        }
    }

    /**
     * The address with coordinates nearest to the point, or null when none has coordinates.
     */
    @Nullable
    public Address getClosestAddressFromLatLng(List<Address> addresses, double latitude, double longitude) {
        Address closest = null;
        float closestDistance = Float.MAX_VALUE;
        float[] distance = new float[1];
        for (Address address : addresses) {
            if (address == null || !address.hasLatitude() || !address.hasLongitude()) continue;
            Location.distanceBetween(latitude, longitude, address.getLatitude(), address.getLongitude(), distance);
            if (distance[0] < closestDistance) {
                closestDistance = distance[0];
                closest = address;
            }
        }
        return closest;
    }

    /**
     * Keeps the address's coordinates and first two lines.
     */
    public void saveAddress(Address address) {
        mUserPrefHelper.saveLatLng(address.getLatitude(), address.getLongitude());
        String line0 = address.getAddressLine(0);
        String line1 = address.getMaxAddressLineIndex() >= 1 ? address.getAddressLine(1) : null;
        mUserPrefHelper.saveAddressLines(line0 == null ? "" : line0, line1 == null ? "" : line1);
    }

    /**
     * Keeps a place the user picked: its coordinates, when it has them, and its address.
     */
    public void savePlace(Place place) {
        com.google.android.gms.maps.model.LatLng latLng = place.getLatLng();
        if (latLng != null) {
            mUserPrefHelper.saveLatLng(latLng.latitude, latLng.longitude);
        }
        String line0 = place.getAddress() != null ? place.getAddress() : place.getName();
        mUserPrefHelper.saveAddressLines(line0 == null ? "" : line0, "");
    }

    /**
     * A missing code or name is kept as empty.
     */
    public void saveCountryDetails(String countryCode, String countryName) {
        mUserPrefHelper.saveCountryDetails(countryCode == null ? "" : countryCode,
                countryName == null ? "" : countryName);
    }

    @NonNull
    @Override
    public String getCountryCode() {
        return mUserPrefHelper.getCountryCode();
    }

    @NonNull
    @Override
    public LatLng getLatLng() {
        return new LatLng(Double.parseDouble(mUserPrefHelper.getLatitude()),
                Double.parseDouble(mUserPrefHelper.getLongitude()));
    }

    @NonNull
    @Override
    public String getAddressLine0(@NonNull String defValue) {
        return mUserPrefHelper.getAddressLine0(defValue);
    }
}

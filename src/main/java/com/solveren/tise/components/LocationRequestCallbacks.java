/*
 * Lets the location manager ask the host for permissions, report results and failures, and
 * optionally take over the settings resolution dialog.
 */
package com.solveren.tise.components;

import android.location.Location;

public interface LocationRequestCallbacks {
    void requestLocationPermission(int requestCode, String[] permissions);

    boolean shouldShowPermissionRationale(String permission);

    void onLocationRequestSuccessful(Location location);

    void onLocationRequestFailed();

    void onLocationUnavailable();

    boolean startResolutionForResult();
}

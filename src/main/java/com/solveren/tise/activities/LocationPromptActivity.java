/*
 * Asks the user for a location and saves it, either from device location updates or from a place
 * picked in the Places autocomplete overlay. Both paths end in reverseGeocodeAddress, which keeps
 * the closest address, stores it with its country through LocationManager, and sends coordinates
 * and country code to UpdateUserLocationUseCase. deliverResult then closes the screen. While an
 * automatic request runs, a progress bar shows and the window ignores touches, and the failure
 * callbacks restore both. The intent action "_mandatory" hides the toolbar, suppresses push
 * opening and banners, and makes back call finishAffinity.
 */
package com.solveren.tise.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.solveren.tise.R;
import com.solveren.tise.components.LocationManager;
import com.solveren.tise.components.LocationRequestCallbacks;
import com.solveren.tise.databinding.ActivityLocationPromptBinding;
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper;
import com.solveren.tise.domain.model.notification.PushPayload;
import com.solveren.tise.domain.use_case.UpdateUserLocationUseCase;
import com.solveren.tise.kotlinext.ExtensionUtils;
import com.solveren.tise.utils.IconMessage;
import com.solveren.tise.widgets.MessageBar;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint(BaseAppCompatActivity.class)
public class LocationPromptActivity extends Hilt_LocationPromptActivity implements LocationRequestCallbacks {

    @Inject
    LocationManager mLocationManager;

    @Inject
    GeocoderHelper geocoderHelper;

    @Inject
    UpdateUserLocationUseCase updateUserLocationUseCase;

    private ActivityLocationPromptBinding binding;

    /**
     * Registered as a field initializer because the launcher must exist before the activity
     * starts. Only a RESULT_OK result carrying data is handled. The place is saved before its
     * coordinates are checked.
     */
    private final ActivityResultLauncher<Intent> resultPlaceAutoCompleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK && data != null) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    mLocationManager.savePlace(place);
                    LatLng latLng = place.getLatLng();
                    // The place is already saved, but without coordinates nothing is geocoded and
                    // the screen stays open with no message.
                    if (latLng == null) {
                        return;
                    }
                    reverseGeocodeAddress(latLng.latitude, latLng.longitude, true);
                }
            });

    /**
     * True makes the window touchable again. False sets FLAG_NOT_TOUCHABLE so no taps reach the
     * buttons while a location request is in progress.
     */
    private void toggleWindowTouchAbility(boolean toggle) {
        if (toggle) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void startLocationRequest() {
        binding.progressBar.setVisibility(View.VISIBLE);
        toggleWindowTouchAbility(false);
        // The activity is passed both as the context and as the LocationRequestCallbacks that
        // receive the outcome.
        mLocationManager.getLocationUpdates(this, this, true);
    }

    private void deliverResult() {
        // getCallingActivity is non-null only when this screen was started for a result, so plain
        // launches finish without setting one.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onOpenPushMsg(PushPayload payload) {
        // Ignore this for _mandatory
        if ("_mandatory".equals(getIntent().getAction())) return;
        super.onOpenPushMsg(payload);
    }

    @Override
    protected boolean shouldShowInAppPushBanner() {
        return !"_mandatory".equals(getIntent().getAction());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocationPromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnEnableLocation.setOnClickListener(view -> startLocationRequest());
        binding.btnPickLocation.setOnClickListener(view -> pickLocation());

        // An empty default means no address was saved, which hides the "still in" shortcut below.
        String lastSavedAddressLine = mLocationManager.getAddressLine0("");
        boolean mandatory = "_mandatory".equals(getIntent().getAction());
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout. A navigation
        // listener is attached only when back is allowed to return to the caller.
        binding.toolbar.setVisibility(mandatory ? View.INVISIBLE : View.VISIBLE);
        if (!mandatory) {
            binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        if (TextUtils.isEmpty(lastSavedAddressLine)) {
            binding.btnLastLocation.setVisibility(View.GONE);
        } else {
            binding.btnLastLocation.setVisibility(View.VISIBLE);
            binding.btnLastLocation.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.i_m_still_in), lastSavedAddressLine));
            binding.btnLastLocation.setOnClickListener(view -> deliverResult());
        }

        // The extra must be present and true. In that case the screen opens straight into the
        // unavailable state: the enable button is disabled and the dialog is shown.
        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("_no_automatic_location")) {
            Boolean noAutomaticLocation = getIntent().getExtras().getBoolean("_no_automatic_location", false);
            if (noAutomaticLocation) {
                onLocationUnavailable();
            }
        }
    }

    @Override
    protected boolean shouldShowPayoutStatus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if ("_mandatory".equals(getIntent().getAction())) {
            // In mandatory mode the user cannot go back to the caller without a location, so back
            // closes this activity and the ones below it that share its affinity.
            finishAffinity();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    private void showLocationError(String errorMessage) {
        // Returns early so no bar is attached to a window that is going away. A null message falls
        // back to the generic location error.
        if (isDestroyed() || isFinishing()) return;
        MessageBar messageBar = new MessageBar(this, ExtensionUtils.getSafeInsetTop(this));
        messageBar.show(new IconMessage(errorMessage == null ? getString(R.string.something_went_wrong_fetching_location) : errorMessage, IconMessage.Type.ERROR), findViewById(android.R.id.content));
    }

    private void pickLocation() {
        // LAT_LNG must be among the requested fields, because the result callback needs
        // coordinates to geocode the place.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent autoCompleteIntent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(LocationPromptActivity.this);
        resultPlaceAutoCompleteLauncher.launch(autoCompleteIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // LocationManager handles the permission result first, with this activity as its
        // callbacks, so it can continue or abandon the request.
        mLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void reverseGeocodeAddress(double latitude, double longitude, boolean isManuallyPickedLocation) {
        // A null or empty address list is treated the same as a list with no usable match: the
        // screen stays open and an error is shown.
        geocoderHelper.reverseGeocodeAddress(latitude, longitude, addresses -> {
            if (addresses != null && !addresses.isEmpty()) {
                Address address = mLocationManager.getClosestAddressFromLatLng(addresses, latitude, longitude);
                if (address == null) {
                    onLocationNotFound(isManuallyPickedLocation);
                } else {
                    mLocationManager.saveAddress(address);

                    // Country details and the remote update are issued before deliverResult, so
                    // they happen before the screen finishes.
                    mLocationManager.saveCountryDetails(address.getCountryCode(), address.getCountryName());
                    updateUserLocationUseCase.invoke(latitude, longitude, address.getCountryCode());

                    deliverResult();
                }
            } else {
                onLocationNotFound(isManuallyPickedLocation);
            }
        }, null);
    }

    private void onLocationNotFound(boolean isManuallyPickedLocation) {
        // Touch is restored whether or not the progress bar was showing. Manual picks get a "try a
        // different address" hint, and automatic fixes get a generic error.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
        toggleWindowTouchAbility(true);
        if (isManuallyPickedLocation) {
            showLocationError(getString(R.string.error_try_different_address));
        } else {
            showLocationError(getString(R.string.something_went_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the request and result codes are forwarded to LocationManager; the returned intent
        // is not.
        mLocationManager.onActivityResult(requestCode, resultCode, this);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLocationRequestFailed() {
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
        toggleWindowTouchAbility(true);
        // Unlike onLocationUnavailable, this keeps the enable button active and shows no dialog,
        // so the user can simply retry.
        mLocationManager.stopLocationUpdates();
    }

    private void showAutomaticLocationNotFoundDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.could_not_find_location_automatically).setMessage(R.string.automatic_location_error).setPositiveButton(R.string.okay, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onLocationUnavailable() {
        // Returns early because a finishing or destroyed activity has no window for the dialog.
        if (isFinishing() || isDestroyed()) return;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        mLocationManager.stopLocationUpdates();
        binding.progressBar.setVisibility(View.INVISIBLE);
        // Disables automatic location for the rest of this screen's life, leaving manual picking
        // or the last saved address.
        binding.btnEnableLocation.setEnabled(false);
        showAutomaticLocationNotFoundDialog();
    }

    @Override
    public void onLocationRequestSuccessful(Location location) {
        // Updates stop after the first fix, so only one location is geocoded per request.
        mLocationManager.stopLocationUpdates();
        reverseGeocodeAddress(location.getLatitude(), location.getLongitude(), false);
    }

    @Override
    public void requestLocationPermission(int requestCode, String[] permissionToUpgrade) {
        ActivityCompat.requestPermissions(this, permissionToUpgrade, requestCode);
    }

    @Override
    public boolean startResolutionForResult() {
        return false;
    }

    @Override
    public boolean shouldShowPermissionRationale(String permission) {
        // Delegates to the framework so LocationManager can decide whether to explain the
        // permission before asking again.
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }
}

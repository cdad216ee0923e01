package com.solveren.tise.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.LocationPromptActivity;
import com.solveren.tise.address.view.AddressActivity;
import com.solveren.tise.auth.SignInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Job 15: a user living outside Norway (set on the location screen that Settings opens) adds an
 * address, which then stays in the address list. Norwegian addresses come from an outside address
 * service instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends TiseApp {

    @Test
    public void userAddsAnAddress() throws Exception {
        Activity home = SignInTest.signUp();
        moveTo(open(new Intent(home, LocationPromptActivity.class)));

        Activity addresses = open(new Intent(home, AddressActivity.class));
        addresses.findViewById(R.id.btn_new_address).performClick();
        idle();
        ((EditText) addresses.findViewById(R.id.name)).setText("Home");
        ((EditText) addresses.findViewById(R.id.address_line1)).setText("1 Main Street");
        ((EditText) addresses.findViewById(R.id.city)).setText("Springfield");
        ((EditText) addresses.findViewById(R.id.postal_code)).setText("12345");
        addresses.findViewById(R.id.btn_submit).performClick();
        idle();

        Activity again = open(new Intent(home, AddressActivity.class));
        RecyclerView list = again.findViewById(R.id.address_list);
        assertEquals(1, list.getAdapter().getItemCount());
        String row = text(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("1 Main Street"));
    }

    /** Picks Springfield, US on the location screen, as the places search and the device's geocoder return it. */
    private static void moveTo(Activity prompt) throws Exception {
        Address springfield = new Address(Locale.US);
        springfield.setAddressLine(0, "1 Main Street, Springfield");
        springfield.setLatitude(39.7817);
        springfield.setLongitude(-89.6501);
        springfield.setCountryCode("US");
        springfield.setCountryName("United States");
        Field helperField = LocationPromptActivity.class.getDeclaredField("geocoderHelper");
        helperField.setAccessible(true);
        Object helper = helperField.get(prompt);
        Field geocoderField = helper.getClass().getDeclaredField("geocoder");
        geocoderField.setAccessible(true);
        shadowOf((Geocoder) geocoderField.get(helper)).setFromLocation(new ArrayList<>(List.of(springfield)) {
            // A device's geocoder answers with an ArrayList, which the app's callback expects.
            @Override
            public List<Address> subList(int from, int to) {
                return new ArrayList<>(super.subList(from, to));
            }
        });
        prompt.findViewById(R.id.btn_pick_location).performClick();
        Intent search = nextStarted();
        shadowOf(prompt).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(
                com.google.android.libraries.places.widget.Autocomplete.EXTRA_PLACE,
                new Place("springfield", "Springfield", "1 Main Street, Springfield", new LatLng(39.7817, -89.6501))));
        idle();
    }

    /** All the text a row shows. */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}

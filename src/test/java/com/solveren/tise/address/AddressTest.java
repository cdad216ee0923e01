package com.solveren.tise.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.LocationPromptActivity;
import com.solveren.tise.address.view.AddressActivity;
import com.solveren.tise.advert.view.AdvertDetailsActivity;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.bid.bid.view.BidActivity;
import com.solveren.tise.contracts.ShippingLocationPickerLauncherRequest;
import com.solveren.tise.contracts.TimeslotPickerLauncherRequest;
import com.solveren.tise.domain.model.payment.Preflight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Job 15: a user living outside Norway (set on the location screen that Settings opens) adds an
 * address, which then stays in the address list. Norwegian addresses come from an outside address
 * service instead. A buyer chooses shipping on an advert's checkout: an address, a shipping
 * provider, a pick-up point or a delivery time slot.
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
        // The address is geocoded on a background thread before it is saved. The platform geocoder
        // here answers only after a timeout of about a minute, and the web API then takes over.
        BooleanSupplier saved = () -> {
            RecyclerView list = addresses.findViewById(R.id.address_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        };
        for (int i = 0; i < 2400 && !saved.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue("the address saved", saved.getAsBoolean());

        Activity again = open(new Intent(home, AddressActivity.class));
        RecyclerView list = again.findViewById(R.id.address_list);
        assertEquals(1, list.getAdapter().getItemCount());
        String row = text(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("1 Main Street"));
    }

    @Test
    public void theNewAddressFormStaysWhenTheScreenTurns() throws Exception {
        Activity home = SignInTest.signUp();
        moveTo(open(new Intent(home, LocationPromptActivity.class)));

        ActivityController<AddressActivity> addresses =
                Robolectric.buildActivity(AddressActivity.class, new Intent(home, AddressActivity.class)).setup();
        idle();
        addresses.get().findViewById(R.id.btn_new_address).performClick();
        idle();
        ((EditText) addresses.get().findViewById(R.id.address_line1)).setText("1 Main Street");
        addresses.recreate();
        idle();

        EditText line1 = addresses.get().findViewById(R.id.address_line1);
        assertNotNull("the new address form after turning", line1);
        assertTrue(line1.isShown());
        assertEquals("1 Main Street", line1.getText().toString());
    }

    @Test
    public void buyerChoosesDeliveryShippingProviderLocationAndTimeSlot() throws Exception {
        BackendUser me = BackendUser.signedUp();
        me.addAddress("Home", "0150", "Oslo");
        me.addAddress("Cabin", "3580", "Geilo");
        BackendUser seller = BackendUser.signUp("shipper");
        String advert = seller.postAdvert("Rain jacket", 50000, "jackets", null, null);
        // The seller offers shipping on the advert as well as meeting up.
        String photo = seller.get("api/adverts/a/" + advert).getAsJsonObject("advert").getAsJsonArray("imageSets").get(0)
                .getAsJsonObject().get("original").getAsString().replaceAll(".*/files/", "");
        seller.call("PUT", "api/adverts/a/" + advert, "{\"title\":\"Rain jacket\",\"price\":50000,\"category\":\"jackets\",\"currency\":\"NOK\","
                + "\"condition\":\"lightly_used\",\"media\":[{\"image\":\"" + photo + "\"}],"
                + "\"deliveryOptions\":{\"shipping\":{\"shippingTypes\":[\"pickup_point\",\"home_delivery\"]},\"meet\":{}}}");

        // The advert's buy button opens the checkout.
        Activity details = open(new Intent(me.home, AdvertDetailsActivity.class).putExtra("_advert_short_id", advert));
        BackendUser.waitFor(() -> BackendUser.shows(details.getWindow().getDecorView(), "Buy now"), "the buy button");
        ((View) BackendUser.buttonText(details.getWindow().getDecorView(), "Buy now").getParent()).performClick();
        Activity bid = open(nextStarted());
        assertEquals(BidActivity.class, bid.getClass());
        // The row stands in the layout from the start; the preflight's fields give it its title and its tap.
        settle();
        BackendUser.waitFor(() -> bid.findViewById(R.id.layout_select_address).isShown()
                && ((TextView) bid.findViewById(R.id.layout_select_address).findViewById(R.id.tv_title)).length() > 0, "the address row");

        // Address: the picker lists the buyer's addresses; the buyer takes the cabin.
        Intent picker = tap(bid, R.id.layout_select_address);
        com.solveren.tise.domain.model.address.Address cabin = null;
        for (com.solveren.tise.domain.model.address.Address a : new Gson().fromJson(
                picker.getStringExtra("_address_list_json"), com.solveren.tise.domain.model.address.Address[].class)) {
            if ("Cabin".equals(a.getAddress().getName())) cabin = a;
        }
        assertNotNull("the cabin listed", cabin);
        shadowOf(bid).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("_result_address", cabin));
        settle();
        BackendUser.waitFor(() -> info(bid, R.id.layout_select_address).contains("Geilo"), "the cabin chosen");

        // Shipping provider: a pick-up point, then the pick-up point the carrier serves there.
        choose(bid, "Pick-up point");
        BackendUser.waitFor(() -> bid.findViewById(R.id.layout_select_pickup_point).isShown(), "the pick-up point row");
        picker = tap(bid, R.id.layout_select_pickup_point);
        ShippingLocationPickerLauncherRequest request = picker.getParcelableExtra("_request");
        assertEquals("3580-1", request.getLocationField().getOptions().get(0).getId());
        shadowOf(bid).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("shippingLocation", request.getLocationField().getOptions().get(0)));
        settle();
        BackendUser.waitFor(() -> info(bid, R.id.layout_select_pickup_point).contains("Geilo"), "the pick-up point chosen");
        assertEquals(View.GONE, bid.findViewById(R.id.layout_status_preflight).getVisibility());

        // Home delivery instead: it asks for a time slot.
        choose(bid, "Home delivery");
        BackendUser.waitFor(() -> bid.findViewById(R.id.layout_select_timeslot).isShown(), "the time slot row");
        assertTrue(bid.findViewById(R.id.layout_status_preflight).isShown());
        picker = tap(bid, R.id.layout_select_timeslot);
        TimeslotPickerLauncherRequest slots = picker.getParcelableExtra("_timeslot_request");
        Preflight.Fields.Timeslot slot = new Gson().fromJson(slots.getTimeslotsJson(), Preflight.Fields.Timeslot[].class)[1];
        shadowOf(bid).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("_timeslot", slot));
        settle();
        BackendUser.waitFor(() -> info(bid, R.id.layout_select_timeslot).contains(slot.getLabel()), "the time slot chosen");
        assertEquals("Home delivery", info(bid, R.id.layout_select_shipping_provider));
        assertEquals(View.GONE, bid.findViewById(R.id.layout_status_preflight).getVisibility());

        // The backend takes the same choice as complete, with the carrier's price on top of the item's.
        JsonObject checkout = me.call("POST", "api/payments/preflight", "{\"adId\":\"" + advert + "\",\"context\":\"create_instant_payment\","
                + "\"currency\":\"NOK\",\"deliveryMethod\":\"shipping\",\"addressId\":\"" + cabin.getId() + "\","
                + "\"shippingTypeId\":\"home_delivery\",\"timeslotId\":\"" + slot.getId() + "\"}").getAsJsonObject().getAsJsonObject("result");
        assertTrue(checkout.toString(), checkout.get("complete").getAsBoolean());
        assertEquals(59900, checkout.getAsJsonObject("amounts").get("total").getAsInt());
    }

    /** Taps a row of the checkout; returns the picker it opened. */
    private static Intent tap(Activity checkout, int row) throws InterruptedException {
        checkout.findViewById(row).findViewById(R.id.v_main_content).performClick();
        Intent picker = nextStarted();
        assertNotNull("a picker opened", picker);
        return picker;
    }

    /** Picks a shipping provider on the provider picker, in the row that shows its name. */
    private static void choose(Activity checkout, String name) throws Exception {
        Activity picker = open(tap(checkout, R.id.layout_select_shipping_provider));
        RecyclerView providers = picker.findViewById(R.id.shipping_provider_list);
        BackendUser.waitFor(() -> BackendUser.shows(providers, name), name + " listed");
        for (int i = 0; i < providers.getChildCount(); i++) {
            if (BackendUser.shows(providers.getChildAt(i), name)) providers.getChildAt(i).performClick();
        }
        idle();
        BackendUser.click(picker, R.id.btn_done);
        returnResult(picker, checkout);
        settle();
    }

    /** Lets the checkout's debounced preflight (300 ms on the main looper's clock) go out. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    /** What a checkout row shows as chosen. */
    private static String info(Activity checkout, int row) {
        TextView info = checkout.findViewById(row).findViewById(R.id.tv_info);
        return info.isShown() ? info.getText().toString() : "";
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

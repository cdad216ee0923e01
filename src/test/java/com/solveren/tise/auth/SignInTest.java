package com.solveren.tise.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.solveren.tise.BackendUser.click;
import static com.solveren.tise.BackendUser.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.JsonObject;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.activities.LocationPromptActivity;
import com.solveren.tise.auth.view.AuthActivity;
import com.solveren.tise.auth.view.ChangePhoneNumberActivity;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.homefeed.view.HomeFragment;
import com.solveren.tise.onboard.view.OnboardActivity;
import com.solveren.tise.reauth.ReAuthTest;
import com.solveren.tise.settings.SettingsTest;
import com.solveren.tise.tnc.view.TnCActivity;
import com.solveren.tise.widgets.TiseInputLayout;
import com.solveren.tise.widgets.chip.ChipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job 2 and job 1's end: a new user signs up (phone number, SMS code) and an existing one signs in
 * (e-mail and password) through the app's own screens from its start, and the launch flow runs on
 * to the home feed; a signed-in user changes the phone number from settings. The static helpers
 * here give other tests a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends TiseApp {

    private static final AtomicInteger COUNT = new AtomicInteger();

    @Test
    public void newUserSignsUpWithPhoneAndReachesHomeFeed() throws Exception {
        HomeActivity home = signUp();
        // Job 1's end: the launch flow finished on the home feed.
        assertTrue(homeFeedShown(home));
    }

    @Test
    public void existingUserSignsInWithEmailAndPassword() throws Exception {
        BackendUser user = BackendUser.signUp("u");
        HomeActivity home = signIn(user.email, user.password);
        assertTrue(homeFeedShown(home));
    }

    @Test
    public void signedInUserChangesPhoneNumberFromSettings() throws Exception {
        HomeActivity home = signUp();
        Activity settings = SettingsTest.openSettings(home);
        click(settings, R.id.cardAccount);
        ReAuthTest.clickRow(settings, settings.getString(R.string.settings_account__phone_number__title));
        Activity change = follow();
        assertEquals(ChangePhoneNumberActivity.class, change.getClass());

        String phone = newPhoneNumber();
        String ext = ((android.widget.TextView) change.findViewById(R.id.phone_ext)).getText().toString();
        type(change, R.id.phone_number, phone);
        waitFor(() -> change.findViewById(R.id.btn_next).isEnabled(), "the number accepted");
        click(change, R.id.btn_next);
        type(change, R.id.sms_code, backend().lastSmsCode(ext + phone));
        waitFor(() -> change.findViewById(R.id.btn_next).isEnabled(), "the SMS code accepted");
        click(change, R.id.btn_next);
        waitFor(change::isFinishing, "the number changed");

        JsonObject me = BackendUser.logIn(username, password).get("api/user").getAsJsonObject("result");
        assertEquals(phone, me.get("phone").getAsString());
    }

    /** A number nobody in this JVM has used yet. */
    public static String newPhoneNumber() {
        return String.format("9%03d%04d", (int) (System.nanoTime() % 1000), COUNT.incrementAndGet());
    }

    /** Username, password, phone country code and number of the user the last signUp() made. */
    public static String username, password, phoneCountryCode, phoneNumber;

    /**
     * Starts the app, signs a new user up through its own screens (phone number, SMS code, profile
     * info, skipping the preference steps), accepts the terms, picks Oslo as location, and returns
     * the launcher once it shows the home feed.
     */
    public static HomeActivity signUp() throws Exception {
        return signUp(false);
    }

    /** The id of the brand signUp(true) picked on the onboarding's brand step. */
    public static String pickedBrandId;

    /** As signUp(), but with pickBrand the first brand offered is picked on the brand step. */
    public static HomeActivity signUp(boolean pickBrand) throws Exception {
        Activity launcher = launch();
        Activity auth = follow();
        assertEquals(AuthActivity.class, auth.getClass());
        click(auth, R.id.btn_continue_with_phone_or_email);
        click(auth, R.id.btn_sign_up);

        String phone = newPhoneNumber();
        String ext = ((android.widget.TextView) auth.findViewById(R.id.phone_ext)).getText().toString();
        ((TiseInputLayout) auth.findViewById(R.id.phone_number)).setText(phone);
        click(auth, R.id.btn_next);
        String code = backend().lastSmsCode(ext + phone);
        assertNotNull("SMS code for " + ext + phone, code);
        ((TiseInputLayout) auth.findViewById(R.id.sms_code)).setText(code);
        waitFor(() -> auth.findViewById(R.id.btn_next).isEnabled(), "the SMS code accepted");
        click(auth, R.id.btn_next);

        Activity onboard = follow();
        assertEquals(OnboardActivity.class, onboard.getClass());
        username = "u" + phone;
        password = "Secret-" + phone;
        phoneCountryCode = ext;
        phoneNumber = phone;
        type(onboard, R.id.username, username);
        type(onboard, R.id.password, password);
        type(onboard, R.id.email, username + "@example.com");
        type(onboard, R.id.first_name, "Test");
        type(onboard, R.id.last_name, "User" + phone);
        for (int id : new int[]{R.id.username, R.id.password, R.id.email, R.id.first_name, R.id.last_name}) {
            waitFor(() -> ((TiseInputLayout) onboard.findViewById(id)).getStatus() == 1,
                    onboard.getResources().getResourceEntryName(id) + " accepted");
        }
        waitFor(() -> onboard.findViewById(R.id.btn_next).isEnabled(), "profile info accepted");
        click(onboard, R.id.btn_next);
        // Every preference step may be skipped; the last one saves and closes onboarding.
        for (int i = 0; i < 10 && !onboard.isFinishing(); i++) {
            waitFor(() -> onboard.isFinishing() || onboard.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE
                    && onboard.findViewById(R.id.btn_skip).isEnabled(), "a step to skip");
            if (onboard.isFinishing()) break;
            if (pickBrand && ((FragmentActivity) onboard).getSupportFragmentManager()
                    .findFragmentByTag("BrandPreferenceFragment") != null) {
                androidx.recyclerview.widget.RecyclerView brands = onboard.findViewById(R.id.brand_list);
                waitFor(() -> brands.getChildCount() > 0, "brands shown");
                ChipButton chip = brands.getChildAt(0).findViewById(R.id.btn_brand_chip);
                pickedBrandId = chip.getChipId();
                chip.performClick();
                waitFor(() -> onboard.findViewById(R.id.btn_next).isEnabled(), "a brand picked");
                click(onboard, R.id.btn_next);
                pickBrand = false;
            } else {
                click(onboard, R.id.btn_skip);
            }
        }
        waitFor(onboard::isFinishing, "onboarding finished");
        returnResult(onboard, auth);
        waitFor(auth::isFinishing, "auth finished");
        returnResult(auth, launcher);
        return finishLaunch(launcher);
    }

    /**
     * Signs an existing user in with e-mail (or username) and password through the app's screens
     * from its start, and runs the launch flow on to the home feed, as signUp() does.
     */
    public static HomeActivity signIn(String login, String password) throws Exception {
        return finishLaunch(signInOnly(login, password));
    }

    /** Signs in through the sign-in screen from the app's start; returns the launcher, before the rest of the launch flow runs. */
    public static Activity signInOnly(String login, String password) throws Exception {
        Activity launcher = launch();
        Activity auth = follow();
        assertEquals(AuthActivity.class, auth.getClass());
        click(auth, R.id.btn_continue_with_phone_or_email);
        click(auth, R.id.btn_sign_in);
        type(auth, R.id.phone_or_email, login);
        type(auth, R.id.password, password);
        waitFor(() -> auth.findViewById(R.id.btn_continue).isEnabled(), "login and password accepted");
        click(auth, R.id.btn_continue);
        waitFor(auth::isFinishing, "signed in");
        returnResult(auth, launcher);
        return launcher;
    }

    private static HomeActivity finishLaunch(Activity launcher) throws Exception {
        // The launch flow runs on: terms, location, then the home feed.
        for (int i = 0; i < 5 && !homeFeedShown(launcher); i++) {
            waitFor(() -> homeFeedShown(launcher)
                    || shadowOf(launcher.getApplication()).peekNextStartedActivity() != null, "the launch flow to go on");
            if (homeFeedShown(launcher)) break;
            Activity a = open(nextStarted());
            if (a instanceof TnCActivity) {
                acceptTerms(a);
                returnResult(a, launcher);
            } else if (a instanceof LocationPromptActivity) {
                // Started for a result, as the launcher does on a device.
                shadowOf(a).setCallingActivity(launcher.getComponentName());
                pickLocation(a);
                returnResult(a, launcher);
            } else break;
        }
        return (HomeActivity) launcher;
    }

    static boolean homeFeedShown(Activity launcher) {
        return ((HomeActivity) launcher).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeFragment && f.isResumed());
    }

    /**
     * Picks Oslo on the location prompt, as the places search (a stand-in no screen answers) and
     * the device's geocoder would return it.
     */
    public static void pickLocation(Activity prompt) throws InterruptedException {
        Address oslo = new Address(Locale.getDefault());
        oslo.setAddressLine(0, "Karl Johans gate 1, 0154 Oslo");
        oslo.setLatitude(59.9111);
        oslo.setLongitude(10.7503);
        oslo.setCountryCode("NO");
        oslo.setCountryName("Norway");
        shadowOf(deviceGeocoder(prompt)).setFromLocation(new ArrayList<>(List.of(oslo)) {
            // A device's geocoder answers with an ArrayList, which the app's callback expects.
            @Override
            public List<Address> subList(int from, int to) {
                return new ArrayList<>(super.subList(from, to));
            }
        });
        click(prompt, R.id.btn_pick_location);
        Intent search = nextStarted();
        assertEquals(Autocomplete.ACTION, search.getAction());
        Intent picked = new Intent().putExtra(Autocomplete.EXTRA_PLACE,
                new Place("oslo", "Oslo", "Karl Johans gate 1, 0154 Oslo", new LatLng(59.9111, 10.7503)));
        shadowOf(prompt).receiveResult(search, Activity.RESULT_OK, picked);
        waitFor(prompt::isFinishing, "location saved");
    }

    /** The device's geocoder, as the app's singleton graph holds it (Robolectric answers per instance). */
    private static Geocoder deviceGeocoder(Activity prompt) {
        try {
            Field helperField = LocationPromptActivity.class.getDeclaredField("geocoderHelper");
            helperField.setAccessible(true);
            Object helper = helperField.get(prompt);
            Field geocoderField = helper.getClass().getDeclaredField("geocoder");
            geocoderField.setAccessible(true);
            return (Geocoder) geocoderField.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Accepts every consent on the terms screen and approves them. */
    public static void acceptTerms(Activity tnc) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView consents = tnc.findViewById(R.id.tnc_consents);
        waitFor(() -> consents.getChildCount() > 0, "consents shown");
        for (int i = 0; i < consents.getChildCount(); i++) {
            android.widget.CompoundButton toggle = consents.getChildAt(i).findViewById(R.id.consent_toggle);
            if (!toggle.isChecked()) {
                toggle.performClick();
                idle();
            }
        }
        waitFor(() -> tnc.findViewById(R.id.btn_approve_tnc).isEnabled(), "terms can be approved");
        click(tnc, R.id.btn_approve_tnc);
        waitFor(tnc::isFinishing, "terms approved");
    }

    static void type(Activity activity, int id, String text) {
        TiseInputLayout input = activity.findViewById(id);
        assertNotNull("input " + activity.getResources().getResourceEntryName(id), input);
        input.setText(text);
    }
}

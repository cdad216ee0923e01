/*
 * Static helpers for the app's Android code: status bar and snackbar styling, choosing currency
 * symbols and formatting amounts, mapping sound names and search radii to resource ids, reading
 * files and content, checking connectivity and permissions, hashing, building Norwegian IBANs, and
 * the version headers and query string sent with requests. Most methods stand alone, but a few
 * call each other: getFormattedCurrencyAmountString calls getCurrencySymbol, readFile calls
 * readFileBytes, and both header builders call getVersionName. The only mutable shared state is
 * two lookup tables. Each is built on first use and then kept for the life of the process.
 */
package com.solveren.tise.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.VerticalImageSpan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Commons {

    public static void setStatusBarBackground(Window window, @ColorInt int color) {
        // let the window draw the system bar backgrounds so the status bar color applies
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Radius marker for the international option. It is negative so it can never equal one of the
     * real radii in RADIUS_VALUES.
     */
    public static final int RADIUS_VALUE_INTERNATIONAL = -1;
    /**
     * The order matters. getRadiusTextResId reads these by index 0 to 3, so reordering them
     * changes which text each radius gets. getDistanceCode repeats the first three values as
     * strings.
     */
    private static final int[] RADIUS_VALUES = new int[]{
            3, // Walking
            10, // Biking
            25, // Driving
            RADIUS_VALUE_INTERNATIONAL // International
    };

    // Snackbar length value
    public static final int SNACK_LENGTH_LONG = BaseTransientBottomBar.LENGTH_LONG;
    public static final int SNACK_LENGTH_SHORT = BaseTransientBottomBar.LENGTH_SHORT;

    /**
     * Stays null until the first getNotificationSoundResId call fills it, and is never rebuilt
     * after that.
     */
    @Nullable
    private static Map<String, Integer> mSoundNameToRawResMap = null;
    /**
     * Built lazily on the first getRadiusTextResId call, then reused.
     */
    private static SparseIntArray mRadiusToStringMap;

    /**
     * The class has only static members, so no instances are made.
     */
    private Commons() {}

    public static String getVersionName(PackageInfo packageInfo) {
        return packageInfo.versionName;
    }

    public static String getApplicationID() {
        return "com.solveren.tise".replace(".release", "");
    }

    /**
     * Filter the given {@link Intent} using the given package name and finding the default application.
     *
     * @param context     The context that will be used to query the existing apps.
     * @param intent      The intent that will be used to find the package.
     * @param packageName The package name.
     */
    public static void filterByPackageName(Context context, Intent intent, String packageName) {
        // Lists every activity that can handle the intent, with no flags. The loop below picks the
        // first one whose package starts with packageName.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo ri : resInfo) {
                // Only the candidate's package is lowercased, so packageName must be lowercase to
                // match. Because this is a prefix test, com.app also matches com.app.beta. If
                // nothing matches, the intent is left without a package.
                if (ri.activityInfo.packageName.toLowerCase().startsWith(packageName)) {
                    intent.setPackage(ri.activityInfo.packageName);
                    return;
                }
            }
        }
    }

    /**
     * Gets whether the google play service is available. Please see {@link com.google.android.gms.common.ConnectionResult}
     * for reference.
     */
    public static boolean isGmsAvailable(Context context) {
        // Any status other than SUCCESS, such as an update being required or the service being
        // disabled, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS;
    }

    /**
     * Maps the radius strings 3, 10 and 25 to one-letter codes. Any other string gives an empty
     * string, and a null value throws.
     */
    public static String getDistanceCode(String value) {
        if (value.equals("3")) {
            return "w";
        } else if (value.equals("10")) {
            return "b";
        } else if (value.equals("25")) {
            return "d";
        }
        return "";
    }

    /**
     * @return true if needs currency symbol
     */
    public static boolean needsCurrencySymbol(String countryCode, String postCurrency) {
        // Returns false in only one case: the country's currency and postCurrency are two
        // different currencies among NOK, DKK and SEK. For example, country NO (NOK) with SEK
        // gives false, while NOK, EUR or an unknown country give true.
        String countryCurrency = null;
        // First search for the currency of the given country
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getCountry().equalsIgnoreCase(countryCode)) {
                countryCurrency = Currency.getInstance(locale).getCurrencyCode();
                if (postCurrency.equalsIgnoreCase(countryCurrency)) {
                    return true;
                }
                break;
            }
        }

        // Checking Scandinavia
        if (countryCurrency != null) {
            // To reach here, the country's currency must differ from postCurrency. The symbol is
            // dropped only when both are among the three Scandinavian crowns; any other pairing
            // keeps it.
            if (countryCurrency.equalsIgnoreCase("NOK") || countryCurrency.equalsIgnoreCase("DKK") || countryCurrency.equalsIgnoreCase("SEK")) {
                return !(postCurrency.equalsIgnoreCase("NOK") || postCurrency.equalsIgnoreCase("DKK") || postCurrency.equalsIgnoreCase("SEK"));

            }
        } else {
            // No locale had this country code, so the symbol is shown.
            return true;
        }

        return true;
    }

    /**
     * Letter case of the code does not matter. The three Scandinavian crowns all become kr. Other
     * codes use Currency.getSymbol for the device's default locale, so the result can differ
     * between devices, for example $ or US$.
     */
    public static String getCurrencySymbol(String currency) {
        String param = currency.toUpperCase();
        String symbol;
        if (param.equals("NOK") || param.equals("SEK") || param.equals("DKK")) {
            // Using 'kr' symbol
            symbol = "kr";
        } else {
            // Using the generic Currency from Java
            try {
                symbol = Currency.getInstance(param).getSymbol();
            } catch (IllegalArgumentException e) {
                // Codes that Currency does not recognise fall back to the upper-cased code itself.
                symbol = param;
            }
        }
        return symbol;
    }

    /**
     * True only for NOK, SEK and DKK, ignoring letter case.
     */
    public static Boolean isSmallCurrency(String currency) {
        String upper = currency.toUpperCase();
        return (upper.equals("NOK") || upper.equals("SEK") || upper.equals("DKK"));
    }

    /**
     * Format currency amount string based on currency
     */
    public static String getFormattedCurrencyAmountString(String currency, String amount) {
        String symbol = getCurrencySymbol(currency);
        StringBuilder sb = new StringBuilder();
        if (currency.equalsIgnoreCase("NOK") || currency.equalsIgnoreCase("SEK") || currency.equalsIgnoreCase("DKK")) {
            sb.append(amount).append(" ").append(symbol);
        } else {
            sb.append(symbol).append(amount);
        }
        return sb.toString();
    }

    /**
     * Passes the second argument on as the symbol, so it is compared with symbols, not currency
     * codes.
     */
    public static String formatAmountForCurrency(int amount, String currency) {
        return formatAmountForCurrency(String.valueOf(amount), currency);
    }

    /**
     * Format amount for currency and currency symbol
     */
    public static String formatAmountForCurrency(String amount, String currencySymbol) {
        StringBuilder sb = new StringBuilder();
        if (currencySymbol.equals("kr") || currencySymbol.equals("\u20ac")) {
            sb.append(amount).append(" ").append(currencySymbol);
        } else {
            sb.append(currencySymbol).append(amount);
        }
        return sb.toString();
    }

    /**
     * Throws IllegalArgumentException when the locale's country is not a supported ISO 3166
     * country code.
     */
    public static String getCurrency(Locale locale) throws IllegalArgumentException {
        return Currency.getInstance(locale).getCurrencyCode();
    }

    /**
     * Unknown names and null fall back to new_message. Both branches give the same result:
     * getOrDefault needs API 24, and below that a missing key returns null, which the last line
     * replaces with the default.
     */
    public static int getNotificationSoundResId(String soundTypeName) {
        int unknownSound = R.raw.new_message;
        if (mSoundNameToRawResMap == null) {
            mSoundNameToRawResMap = new HashMap<>();
            mSoundNameToRawResMap.put("new_message.mp3", R.raw.new_message);
            mSoundNameToRawResMap.put("saved_search_hit.mp3", R.raw.saved_search_hit);
        }
        Integer resVal;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resVal = mSoundNameToRawResMap.getOrDefault(soundTypeName, unknownSound);
        } else {
            resVal = mSoundNameToRawResMap.get(soundTypeName);
        }

        return resVal != null ? resVal : unknownSound;
    }

    /**
     * Any radius not in the table gets the international text, the same as
     * RADIUS_VALUE_INTERNATIONAL. For example, 10 gives the biking text and 50 the international
     * one.
     */
    public static int getRadiusTextResId(int radius) {
        if (mRadiusToStringMap == null) {
            mRadiusToStringMap = new SparseIntArray();
            mRadiusToStringMap.put(RADIUS_VALUES[0], R.string.feed_distance_walking);
            mRadiusToStringMap.put(RADIUS_VALUES[1], R.string.feed_distance_biking);
            mRadiusToStringMap.put(RADIUS_VALUES[2], R.string.feed_distance_driving);
            mRadiusToStringMap.put(RADIUS_VALUES[3], R.string.feed_distance_international);
        }
        return mRadiusToStringMap.get(radius, R.string.feed_distance_international);
    }

    /**
     * Create gender map
     *
     * @return Map<String, Pair < String, Uri>> - Pair of *Gender Title* and *Drawable identifier*
     * for the gender icon
     */
    @NonNull
    public static Map<String, Pair<String, Uri>> getGenderMap(Context context) {
        // Keys are male, female and any. Each value pairs the localized title with the icon URI
        // from getGenderIcon.
        Map<String, Pair<String, Uri>> item = new HashMap<>();
        item.put("male", new Pair<>(context.getString(R.string.create_gender__male), getGenderIcon("male", context)));
        item.put("female", new Pair<>(context.getString(R.string.create_gender__female), getGenderIcon("female", context)));
        item.put("any", new Pair<>(context.getString(R.string.create_gender__any), getGenderIcon("any", context)));
        return item;
    }

    public static Uri getGenderIcon(String query, Context context) {
        // Anything other than exactly male or female, including any, uses the shared icon. The
        // match is case-sensitive.
        String gender = query.equals("male") ? "ic_gender_for_male" : query.equals("female") ? "ic_gender_for_female" : "ic_gender_for_both";
        // An android.resource URI names a drawable by package and entry name, so the icon is
        // looked up in the app's own package.
        String prefix = "android.resource://" + context.getPackageName() + "/drawable/";
        return Uri.parse(prefix + gender);
    }

    /**
     * Joins items with commas and no trailing comma: a, b, c gives a,b,c. An empty list gives an
     * empty string, and null items appear as null.
     */
    public static String getCsvStringFromList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                builder.append(list.get(i));
            } else {
                builder.append(list.get(i))
                        .append(",");
            }
        }
        return builder.toString();
    }

    public static byte[] readFileBytes(ContentResolver contentResolver, Uri imageUri) throws IOException {
        // Reads the whole stream into memory in 8 KB chunks until read returns -1. The stream is
        // closed in finally even when a read throws, and the IOException still reaches the caller.
        InputStream is = contentResolver.openInputStream(imageUri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];

            int b;
            while ((b = is.read(buffer)) != -1) {
                out.write(buffer, 0, b);
            }
            return out.toByteArray();
        } finally {
            is.close();
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. An empty file gives an
     * empty array, because reading into a zero-length buffer returns 0, not -1. I/O errors are
     * printed and give null.
     */
    public static byte[] readFileBytes(String path) {
        try {
            InputStream is = new FileInputStream(path);
            try {
                byte[] buffer = new byte[is.available()];

                int b = is.read(buffer);
                if (b > -1) {
                    return buffer;
                }

                return null;
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like the path overload, but opens the file from the app's private files directory
     * through openFileInput, so path must be a plain file name.
     */
    public static byte[] readFileBytes(Context context, String path) {
        try {
            InputStream is = context.openFileInput(path);
            try {
                byte[] buffer = new byte[is.available()];

                int b = is.read(buffer);
                if (b > -1) {
                    return buffer;
                }

                return null;
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the bytes as UTF-8. Returns null when the file is missing or cannot be read.
     */
    public static String readFile(Context context, String path) {
        byte[] bytes = readFileBytes(context, path);
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Null or empty text shows nothing. singlePressView is only the anchor Snackbar.make uses to
     * find a parent. The message is centered by both gravity and text alignment, and bgColor
     * replaces the bar's background.
     */
    public static void showSnack(CharSequence text, int bgColor, int length, View singlePressView) {
        if (TextUtils.isEmpty(text)) return;
        Snackbar snackbar = Snackbar.make(singlePressView, text, length);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.getView().setBackgroundColor(bgColor);
        snackbar.show();
    }

    /**
     * False when the service is unavailable or there is no active network. A network that is still
     * connecting counts as connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork =
                connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * English ordinal suffix for a day of the month. 11 to 13 are checked first because they take
     * th even though they end in 1 to 3: 12 gives th, 21 gives st and 23 gives rd. Values outside
     * 1 to 31 give an empty string.
     */
    public static String getDayOfMonthSuffix(final int n) {
        if (n < 1 || n > 31) return "";
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1: return "st";
            case 2: return "nd";
            case 3: return "rd";
            default: return "th";
        }
    }

    /**
     * Code points above U+FFFF become a two-char surrogate pair. An invalid code point makes
     * Character.toChars throw IllegalArgumentException.
     */
    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Resolves the attribute against the context's theme. Because resolveRefs is true, references
     * are followed to the final value.
     */
    public static TypedValue getResolvedAttr(Context context, @AttrRes int attrib) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attrib, tv, true);
        return tv;
    }

    /**
     * Returns the permissions that are not granted, in argument order and with duplicates kept. An
     * empty list means every permission was granted.
     */
    public static List<String> getNonGrantedPermissions(Context context, @NonNull String... permission) {
        List<String> list = new ArrayList<>();
        for (String perm : permission) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                list.add(perm);
            }
        }

        return list;
    }

    public static String getMimeType(File file) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) {
            type = "image/*"; // fall-back type
        }
        return type;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * digits. Returns an empty string if MD5 is unavailable.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255. The padding loop keeps
                // each byte two digits wide, so 0x0a becomes 0a, not a.
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hashes the plain concatenation, so ab with c and a with bc give the same hash.
     */
    public static String md5(String str1, String str2) {
        return md5(str1 + str2);
    }

    /**
     * Builds a Norwegian IBAN from a digits-only account number using the mod-97 check. The
     * account is followed by 232400, the remainder mod 97 is found, and 98 minus that remainder
     * gives the two check digits. Input with non-digits returns null.
     */
    public static String getIBANForNorway(@NonNull String accountNumber) {
        // Define prefix and suffix.
        // Prefix = NO : Norway Country Code
        // Suffix = 2324 00 : Norway Country Code numerical/alphabet (23NO) followed by 00 (fixed value to be used)
        // Alphabet A = 10, B = 11, C = 12, D = 13, ... so on until Z = 35
        String prefix = "NO";
        String suffix = "232400";

        String ibanNorway = accountNumber + suffix;

        // Modulus 97
        do {
            if (ibanNorway.length() > 9) {
                final String string_part_one_iban = ibanNorway.substring(0, 9);
                final String string_part_two_iban = ibanNorway.substring(9);
                final int value_of_the_first_part;
                try {
                    value_of_the_first_part = (Integer.parseInt(string_part_one_iban)) % 97;

                    ibanNorway = value_of_the_first_part + string_part_two_iban;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                int checkDigits;
                try {
                    // For example, account 1 gives 1232400, which needs no reduction. 1232400 mod
                    // 97 is 15, so the check digits are 83 and the result is NO831.
                    checkDigits = 98 - (Integer.parseInt(ibanNorway) % 97);
                } catch (NumberFormatException e) {
                    return null;
                }

                // %02d keeps a one-digit check two wide, so 5 becomes 05. The original account
                // number follows, not the reduced string.
                ibanNorway = String.format(Locale.getDefault(), "%s%02d%s", prefix, checkDigits, accountNumber);
                break;
            }
        } while (true);
        return ibanNorway;
    }

    /**
     * -1 means no tint. Since -1 as a ColorInt is also opaque white, white cannot be applied as a
     * tint. The drawable's bounds are set to the two dimension resources in pixels before it is
     * wrapped.
     */
    public static ImageSpan getResizedImageSpanFromResource(Context context, @DrawableRes int drawableResId, @DimenRes int widthDimensionId, @DimenRes int heightDimensionId, @ColorInt int drawableTint) {
        Resources resources = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableResId, null);
        if (drawable != null) {
            if (drawableTint != -1) {
                drawable.setTint(drawableTint);
            }
            drawable.setBounds(0, 0, resources.getDimensionPixelSize(widthDimensionId), resources.getDimensionPixelSize(heightDimensionId));
        }
        return new VerticalImageSpan(drawable);
    }

    /**
     * Device and app identification headers. The version and build entries are left out if the
     * package lookup fails; the other four are always present.
     */
    public static Map<String, String> getTiseHeaderMap(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("tise-system-os", "android");
        headers.put("tise-os-version", String.format(Locale.getDefault(), "%s", Build.VERSION.RELEASE));
        headers.put("tise-device", Build.MODEL);
        headers.put("tise-app-platform", "android");
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            headers.put("tise-app-version", Commons.getVersionName(pinfo));
            headers.put("tise-app-build", String.valueOf(pinfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * Returns the query string without a leading ? or &. The version is - when the package lookup
     * fails.
     */
    public static String getTiseWebQueryParams(Context context) {
        String versionName = "-";
        try {
            versionName = Commons.getVersionName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "tiseAppPlatform=android&tiseAppVersion=" + versionName;
    }
}

package com.solveren.tise.navigator;

import static org.junit.Assert.assertEquals;
import static com.solveren.tise.advert.AdvertDetailsTest.waitForText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.advert.view.AdvertDetailsFragment;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.components.App;
import com.solveren.tise.homefeed.view.HomeActivity;
import com.solveren.tise.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** App links reach the app through the launcher activity's intent filter, as a browser hands them on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "nb-rNO-w411dp-h3000dp")
public class AppLinkTest extends TiseApp {

    /** The activity that the manifest's filters pick for a tapped https link. */
    public static Intent appLink(String url) throws Exception {
        App app = start();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, found.size());
        return view.setClassName(app, found.get(0).activityInfo.name);
    }

    /** Hands a tapped app link to the running launcher activity (single task), as Android does. */
    public static void deliver(Activity running, String url) throws Exception {
        Intent link = appLink(url);
        ReflectionHelpers.callInstanceMethod(Activity.class, running, "onNewIntent", ClassParameter.from(Intent.class, link));
        idle();
    }

    /** Job 29: a signed-in user taps a link to an advert, and the app shows that advert. */
    @Test
    public void anAdvertLinkOpensTheAdvert() throws Exception {
        String advert = BackendUser.signUp("link").postAdvert("Oak side table", 80000, "furniture", "stue-og-hjem", "brown");
        HomeActivity home = SignInTest.signUp();

        deliver(home, "https://marketplace.example/t/" + advert);
        AdvertDetailsFragment shown = (AdvertDetailsFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdvertDetailsFragment).findFirst().orElseThrow();
        waitForText(home, "Oak side table in good shape");
        assertEquals("Oak side table", String.valueOf(shown.getToolbar().getTitle()));
    }

    /** Job 28: a link to one of the marketplace's web pages opens in the app's web view, which tells the page the app's version. */
    @Test
    public void aWebPageLinkOpensInTheAppsWebView() throws Exception {
        Intent link = appLink("https://marketplace.example/s/summer-sale");
        assertEquals(HomeActivity.class.getName(), link.getComponent().getClassName());
        Activity launcher = open(link);
        assertTrue(launcher.isFinishing());

        Activity web = follow();
        assertEquals(WebViewActivity.class, web.getClass());
        WebView view = web.findViewById(R.id.webView);
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://marketplace.example/s/summer-sale?"));
        // The page is told the app's version, as server calls are (the manifest's versionName and versionCode).
        assertTrue(loaded, loaded.contains("tiseAppVersion=5.44.0"));
        assertEquals("544001", shadowOf(view).getLastAdditionalHttpHeaders().get("tise-app-build"));
    }

    /** A link to a place on a web page still tells the page the app's version: the query goes before the '#'. */
    @Test
    public void aWebPageLinkWithAFragmentKeepsTheQueryBeforeIt() throws Exception {
        open(appLink("https://marketplace.example/s/summer-sale#faq"));
        String loaded = shadowOf((WebView) follow().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://marketplace.example/s/summer-sale?") && loaded.endsWith("#faq"));
    }
}

package com.solveren.tise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.solveren.tise.components.App;
import com.solveren.tise.stubs.backend.BackendStub;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's part of starting the app under Robolectric, for the tests: the backend stand-in that
 * the app's base URL points at, the manifest's content providers (which Android starts with the
 * app), the launcher activity, and each activity that the app starts after it. Tests extend it, so
 * the backend runs before Robolectric creates App for each test.
 */
public abstract class TiseApp {

    private static BackendStub backend;

    /**
     * Each Robolectric sandbox (one per graphics mode) holds its own copy of this class and of its
     * backend, so each test class points the base URL at its own sandbox's backend again.
     */
    @BeforeClass
    public static void startBackend() {
        System.setProperty("tise.baseUrl", backend().baseUrl());
    }

    /** The backend stand-in, started once for the test JVM; the app's base URL setting points at it. */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            backend = BackendStub.start(0);
            System.setProperty("tise.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** App, as Robolectric created it from the manifest, with the manifest's content providers started. */
    public static App start() throws Exception {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            ContentProvider instance = Class.forName(provider.name).asSubclass(ContentProvider.class)
                    .getDeclaredConstructor().newInstance();
            instance.attachInfo(app, provider);
            ShadowContentResolver.registerProviderInternal(provider.authority, instance);
        }
        return (App) app;
    }

    /** Starts the app and its MAIN/LAUNCHER activity, as the home screen does. */
    public static Activity launch() throws Exception {
        App app = start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launch);
    }

    /** Creates, starts and resumes the activity that the intent names, then lets its work run. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper until the app's background work (network calls to the backend stand-in,
     * coroutines on other threads) has had time to post its results, for up to about two seconds.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app has started another activity, and returns its intent, or null if none
     * was started within about fifteen seconds.
     */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** Opens the next activity the app started; fails if it started none. */
    public static Activity follow() throws Exception {
        Intent next = nextStarted();
        if (next == null) throw new AssertionError("the app started no activity");
        return open(next);
    }

    /** Hands a finished activity's result back to the activity that started it for a result. */
    public static void returnResult(Activity from, Activity to) throws InterruptedException {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }
}

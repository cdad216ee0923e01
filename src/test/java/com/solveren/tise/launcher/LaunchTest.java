/*
 * Starts the app's launcher activity and follows where it leads. One test checks that a new user
 * is sent on to sign-in; the other takes the network away, waits for the launcher's error state,
 * then restores the network and notifies every registered callback so the launch continues to
 * sign-in. When the system property tise.start is true, the first test prints the shown activity
 * and its fragments and saves a PNG of the screen.
 */
package com.solveren.tise.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.view.AuthActivity;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does: App, then the manifest's launcher activity, against the backend
 * stand-in. With -Dtise.start=true it is the README's start command: it prints which activity and
 * fragments show and saves a picture of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends TiseApp {

    @Test
    public void launchFlowAsksANewUserToSignIn() throws Exception {
        // The launcher activity is the home screen, which passes a user with no session on to the
        // auth screen.
        Activity launcher = launch();
        assertEquals(HomeActivity.class, launcher.getClass());

        Activity showing = follow();
        assertEquals(AuthActivity.class, showing.getClass());
        // Boolean.getBoolean reads a JVM system property, so the report runs only when tise.start
        // is set to true.
        if (Boolean.getBoolean("tise.start")) report(showing);
    }

    @Test
    public void withoutNetworkTheLaunchWaitsOnItsErrorThenGoesOnToSignIn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info, the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity launcher = launch();
        View error = launcher.findViewById(R.id.layout_error_state);
        // The error state is shown asynchronously, so the test waits until the view is on screen.
        BackendUser.waitFor(error::isShown, "the network error shown");
        assertTrue(BackendUser.shows(error, launcher.getString(R.string.no_internet_connection_title)));

        // After the network is restored, the test calls onAvailable itself on every registered
        // callback so the launcher reacts as if the network had come back.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        assertEquals(AuthActivity.class, follow().getClass());
    }

    /**
     * Lists what is on screen and writes a screenshot; real pixels come from drawing in the
     * class's native graphics mode.
     */
    private static void report(Activity activity) throws IOException {
        System.out.println("Showing: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment: " + fragment.getClass().getName());
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's current size, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file path is relative to the working directory; try-with-resources closes the stream
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}

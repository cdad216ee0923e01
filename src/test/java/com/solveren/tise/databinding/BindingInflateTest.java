/*
 * Checks that every generated view binding class in the package inflates its layout without
 * failing. The test lists the compiled classes in the build output, then calls each class's static
 * inflate method by reflection: first the one-argument form with a themed application context,
 * then the two-argument form into a throwaway parent, and finally the one-argument form again with
 * an activity's inflater. Failures are collected rather than thrown, so one run reports every
 * broken binding.
 */
package com.solveren.tise.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import com.solveren.tise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Each view binding class's bind() finds every view it binds, with its type, in the layout its inflate() reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingFindsItsViewsInTheLayoutItInflates() throws Exception {
        // The app theme is applied so that theme attributes used in the layouts resolve when there
        // is no activity.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A created activity gives a third inflater, for layouts that only inflate inside an
        // activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        // The listing reads the compiled binding classes from a path relative to the working
        // directory, so the test must run from the module root.
        for (String name : new File("target/classes/com/solveren/tise/databinding").list()) {
            // Classes whose names do not end in "Binding.class" are skipped.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("com.solveren.tise.databinding." + name.replace(".class", ""));
            try {
                try {
                    // The method is static, so invoke gets a null receiver; a missing or mistyped
                    // view surfaces as an exception wrapped by invoke.
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(context));
                } catch (NoSuchMethodException merge) {
                    // A <merge> layout's binding inflates into a parent.
                    type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, LayoutInflater.from(context), new FrameLayout(context));
                }
            } catch (Exception e) {
                // Reached when either inflate form failed in the themed context.
                try {
                    // A layout that holds a fragment inflates only in an activity.
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(activity));
                } catch (Exception again) {
                    // Reflection wraps the real error in InvocationTargetException, so its cause
                    // is reported when there is one.
                    Throwable cause = again.getCause() != null ? again.getCause() : again;
                    failures.add(type.getSimpleName() + ": " + cause);
                }
            }
        }
        // The assertion message lists every failure, one binding per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}

// Stand-in for keyboardvisibilityevent's KeyboardVisibilityEvent (net.yslibrary.android.keyboardvisibilityevent):
// Maven Central serves the library only at a version without setEventListener(activity, lifecycleOwner,
// listener), which the app calls. Watches the layout of the activity's root view and reports the soft
// keyboard open when the visible window frame is more than 15% shorter than the root view, closed
// otherwise, only when that changes. The listener is removed when the lifecycle owner is destroyed.
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KeyboardVisibilityEvent {

    private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    private KeyboardVisibilityEvent() {
    }

    /** Reports keyboard changes until the activity is destroyed (when it has a lifecycle). */
    public static void setEventListener(@NonNull Activity activity,
                                        @NonNull KeyboardVisibilityEventListener listener) {
        if (activity instanceof LifecycleOwner) {
            setEventListener(activity, (LifecycleOwner) activity, listener);
        } else {
            register(activity, listener);
        }
    }

    /** Reports keyboard changes until the lifecycle owner is destroyed. */
    public static void setEventListener(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner,
                                        @NonNull KeyboardVisibilityEventListener listener) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        Runnable unregister = register(activity, listener);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unregister.run();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /** Adds the layout watcher; the returned task removes it. */
    private static Runnable register(Activity activity, KeyboardVisibilityEventListener listener) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            private boolean wasOpen = false;

            @Override
            public void onGlobalLayout() {
                int rootHeight = root.getHeight();
                if (rootHeight == 0) return;
                root.getWindowVisibleDisplayFrame(visibleFrame);
                boolean isOpen = rootHeight - visibleFrame.height() > rootHeight * KEYBOARD_MIN_HEIGHT_RATIO;
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return () -> root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}

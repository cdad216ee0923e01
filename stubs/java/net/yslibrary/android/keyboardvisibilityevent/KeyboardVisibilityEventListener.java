// Stand-in for keyboardvisibilityevent's listener (net.yslibrary.android.keyboardvisibilityevent): Maven
// Central serves the library only at a version without the KeyboardVisibilityEvent.setEventListener form
// the app calls, so the package is replaced as a whole. Told when the soft keyboard opens or closes.
package net.yslibrary.android.keyboardvisibilityevent;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}

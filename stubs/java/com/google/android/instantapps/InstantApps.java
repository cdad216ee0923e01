// Stand-in for Play's instant-apps library (com.google.android.instantapps:instantapps), which
// Maven Central doesn't serve and Stripe's SDK calls. Only the member Stripe calls: whether this
// app runs as an instant app, as the package manager reports it.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}

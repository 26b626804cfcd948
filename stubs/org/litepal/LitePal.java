// Stand-in for the LitePal database library (not served by any registry); the app stores nothing
// in it, and initialize is its only call.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context;
    }
}

package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served by any registry), over Android's own SQLite.
 */
public class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}

package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Stand-in for the swipe-back activity manager of QMUI's arch library, which no registry serves:
 * d(Application) keeps the application it is started with.
 */
public final class g_2 {
    private static Application application;

    public static void d(Application app) {
        application = app;
    }
}

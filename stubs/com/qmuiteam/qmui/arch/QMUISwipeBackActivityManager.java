package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Stand-in for the swipe-back activity manager of QMUI's arch library, which no registry serves:
 * init(Application) keeps the application it is started with.
 */
public final class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}

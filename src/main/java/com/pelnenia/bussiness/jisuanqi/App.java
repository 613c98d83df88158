/*
 * Application subclass that installs multidex support before any other setup runs. On creation it
 * stores itself in a static field for global access. It then starts swipe-back activity tracking,
 * networking, the LitePal database and Umeng pre-initialization with the channel string resource.
 */
package com.pelnenia.bussiness.jisuanqi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.pelnenia.bussiness.jisuanqi.util.NetworkInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

@SuppressLint("SdCardPath")
public class App extends Application {

    /**
     * Assigned in onCreate, so getContext returns null until the application has been created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs in attachBaseContext so that classes in secondary dex files can be loaded by the
        // time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        QMUISwipeBackActivityManager.init(this);
        f.e.a.a.a(true);

        NetworkInitializer.init(this);

        LitePal.initialize(this);

        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY",
                getString(R.string.channel));

    }
}

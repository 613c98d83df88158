/*
 * Checks the settings fragment's entries and the privacy screen they open. Before each test the
 * fragment is attached to a bare FragmentActivity. click presses an entry, idles the main looper
 * and returns the intent it started, or null if it started none. assertShows builds
 * PrivacyActivity from that intent and checks its title, the asset URL its WebView loaded, and
 * that the asset's own title tag matches.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.activity.FeedbackActivity;
import com.pelnenia.bussiness.jisuanqi.activity.PrivacyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingAndPrivacyTest {

    private FragmentActivity host;

    @Before
    public void showSettings() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SettingFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    private Intent click(int id) {
        host.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Intents are popped in the order they were started, so each click's intent is read before
        // the next click.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        assertEquals("个人中心", ((QMUITopBarLayout) host.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(FeedbackActivity.class.getName(), click(R.id.feedback).getComponent().getClassName());
        Intent agreement = click(R.id.policy);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // type 1 selects the agreement page and 0 the privacy page; -1 would mean the extra is
        // missing.
        assertEquals(1, agreement.getIntExtra("type", -1));
        Intent privacy = click(R.id.layoutPrivacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
    }

    @Test
    public void privacyScreenShowsThePageOfItsType() throws Exception {
        assertShows(click(R.id.layoutPrivacy), "隐私政策", "privacy.html");
        assertShows(click(R.id.policy), "用户协议", "agreement.html");
    }

    private static void assertShows(Intent intent, String title, String page) throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals(title, ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open(page)) {
            // The \A delimiter makes next() return the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>" + title + "</title>"));
        }
    }
}

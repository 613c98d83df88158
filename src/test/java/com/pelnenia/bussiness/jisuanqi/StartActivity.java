/*
 * Builds the named activity under Robolectric from an intent assembled out of system properties,
 * and brings it to resumed and visible. After idling the main looper, it prints every visible text
 * in the view tree. It then renders the decor view into a PNG. Extras come from comma-separated
 * KEY=value pairs, and a later pair with the same key overwrites an earlier one.
 */
package com.pelnenia.bussiness.jisuanqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part for one screen. Run through the README's start command with
 * -Dactivity=Name (a class of the activity package, MainActivity when none is named) and
 * -Dextras=KEY=value,... (whole numbers go in as int extras); prints the texts the screen shows
 * and writes its picture to target/Name.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivity {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            name = "MainActivity";
        }
        // An unknown name makes Class.forName throw ClassNotFoundException, which fails the run.
        Class<?> cls = Class.forName("com.pelnenia.bussiness.jisuanqi.activity." + name);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Setting the app package and class name makes the intent explicit for the class built
        // below.
        intent.setClassName("com.pelnenia.bussiness.jisuanqi", cls.getName());
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            // eq > 0 skips empty entries, such as the single "" from an empty property, and
            // entries that start with "=".
            if (eq > 0) {
                String key = extra.substring(0, eq);
                String value = extra.substring(eq + 1);
                // For example, type=1 becomes int 1 so that getIntExtra finds it, and -5 does too.
                // A value like 1.5 stays a String, and digits beyond the int range make parseInt
                // throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().visible().get();
        shadowOf(getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " shows:");
        printTexts(root);

        // The size is kept at least 1×1 because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target directory does not exist,
        // FileOutputStream throws.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text falls back to the hint, so blank inputs still print what they ask for.
            text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
        } else if (view instanceof QMUIQQFaceView) {
            text = ((QMUIQQFaceView) view).getText();
        }
        if (text != null && text.length() > 0) {
            System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

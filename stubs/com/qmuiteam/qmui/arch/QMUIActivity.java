package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * Stand-in for the activity base of QMUI's arch library, which no registry serves: an
 * AppCompatActivity that, as the library's base does, registers itself with QMUI's default skin
 * manager while started, so the theme's skin colours (the top bar's back arrow tint) apply.
 */
public abstract class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }
}

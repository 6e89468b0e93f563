/*
 * Prints what a launcher's screen shows, one launcher per method, and asserts nothing. show()
 * launches through Host, then print() walks the window's view tree depth first. Hidden subtrees
 * are skipped. An adapter view gives its count, an image its drawable size and a text view its
 * text. Other groups are descended.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts a launcher under Robolectric, the host, from its launcher intent, and prints what its
 * screen shows. Not part of the test run: README names the command for each launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void qwest() {
        show(qwest.class);
    }

    @Test
    public void dough() {
        show(dough.class);
    }

    private static void show(Class<? extends Activity> launcher) {
        Activity activity = Host.launch(launcher).get();
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips a hidden view's whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked first, so a gallery's children are never walked, only counted.
        if (view instanceof AdapterView) {
            System.out.println("gallery: " + ((AdapterView<?>) view).getCount() + " thumbnails");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("image: " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

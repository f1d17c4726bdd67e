/*
 * Starts the app under Robolectric with a fixed sticky battery broadcast, launches the launcher
 * activity and then selects each of the three tabs in turn. For each tab it drains the main
 * looper, prints the visible text inside the pager and renders the whole window into a PNG. Tabs
 * are reached as child views of TabLayout's sliding strip, so the loop bound of three must match
 * the tabs the layout builds.
 */
package com.galrero.bateryhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android does (BatHelpApp from the manifest, then the launcher activity),
 * prints what each tab shows and saves target/start/tab0..2.png. Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device's battery, as the system keeps it: a sticky BATTERY_CHANGED.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
                .putExtra("voltage", 4100).putExtra("temperature", 295).putExtra("health", 2)
                .putExtra("status", 3).putExtra("plugged", 0).putExtra("technology", "Li-ion");
        // Sticky, so a receiver registered later, or a registerReceiver(null, filter) query, gets
        // these values at once: 80 of 100 percent, 29.5 °C (tenths of a degree), health good,
        // discharging and unplugged.
        app.sendStickyBroadcast(battery);
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the views are measured
        // and laid out before they are drawn.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        new File("target/start").mkdirs();
        for (int tab = 0; tab < 3; tab++) {
            // Clicking the tab view selects that tab as a tap would.
            tabs.slidingTabIndicator.getChildAt(tab).performClick();
            // Runs the work queued by the tab change (page switch, layout) so the text and image
            // show the new tab.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            // Only the pager's text is printed, so toolbar and tab titles are left out, though the
            // image covers the whole window.
            collect(activity.findViewById(R.id.viewpager), text);
            System.out.println("== tab " + tab + ":" + text);
            // The configured screen of 411 by 731 dp at xhdpi (density 2) is 822 by 1462 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // NATIVE graphics mode makes this draw real pixels instead of a blank bitmap.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start/tab" + tab + ".png")) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Depth-first walk that appends each visible non-empty TextView's text on its own indented
     * line.
     */
    private static void collect(View view, StringBuilder text) {
        // A GONE or INVISIBLE view is skipped with its whole subtree, so pages the pager hides add
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}

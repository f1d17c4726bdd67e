/*
 * Static one-line wrappers forward to platform text-layout, notification and drawable calls and
 * keep no state. Each StaticLayout.Builder setter changes one option on a builder from
 * obtainStaticLayoutBuilder, and building the layout is left to the caller.
 */
package app.broadcast;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.security.NetworkSecurityPolicy;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

public abstract class CompatHelper {
    public static void checkCleartextPolicy(NetworkSecurityPolicy policy) {
        policy.isCleartextTrafficPermitted();
    }

    public static void setEllipsize(StaticLayout.Builder staticLayoutBuilder, TextUtils.TruncateAt where) {
        staticLayoutBuilder.setEllipsize(where);
    }

    public static void setIncludePad(StaticLayout.Builder staticLayoutBuilder, boolean includepad) {
        staticLayoutBuilder.setIncludePad(includepad);
    }

    public static void setMaxLines(StaticLayout.Builder staticLayoutBuilder, int maxlines) {
        staticLayoutBuilder.setMaxLines(maxlines);
    }

    public static void setLineSpacing(StaticLayout.Builder staticLayoutBuilder, float spacingmult) {
        staticLayoutBuilder.setLineSpacing(0.0f, spacingmult);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence source, int width, TextPaint paint, int bestWidth) {
        // Text starts at index 0 and width is used as the end index, so it cannot exceed
        // source.length(); bestWidth is the layout width in pixels.
        return StaticLayout.Builder.obtain(source, 0, width, paint, bestWidth);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder staticLayoutBuilder, int hyphenationFrequency) {
        staticLayoutBuilder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static Object getNotificationManager(Context context) {
        // Typed as Object, so callers must cast the result to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static void setAlignment(StaticLayout.Builder staticLayoutBuilder, Layout.Alignment alignment) {
        staticLayoutBuilder.setAlignment(alignment);
    }

    public static void setLayerGravityCenter(LayerDrawable layerDrawable) {
        // Index 1, here and in setLayerSize, is the second layer, so the drawable needs at least
        // two layers.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerSize(LayerDrawable layerDrawable, int size, int value) {
        layerDrawable.setLayerSize(1, size, value);
    }
}

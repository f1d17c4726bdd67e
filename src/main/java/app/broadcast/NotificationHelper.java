/*
 * Static one-call wrappers for notification channels, receiver registration and canvas clipping,
 * keeping no state. The two lookups return whatever getNotificationChannel gives for a fixed id,
 * which is null until a channel with that id exists. createOfflineChannel builds a channel with
 * the same id as getOfflineChannel but does not register it, so the caller must pass it to the
 * manager before it can be found.
 */
package app.broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class NotificationHelper {
    public static NotificationChannel getOfflineChannel(NotificationManager nm) {
        return nm.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager nm) {
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void hideBadge(NotificationChannel ch) {
        ch.setShowBadge(false);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void noOp() {
    }

    /**
     * All four registration wrappers pass RECEIVER_NOT_EXPORTED, so broadcasts from other apps are
     * not delivered; they differ only in receiver type.
     */
    public static void registerDispatchReceiver(Context ctx, DispatchReceiver rcv, IntentFilter filter) {
        ctx.registerReceiver(rcv, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAvailabilityReceiver(Context ctx, DispatchReceiver rcv, IntentFilter filter) {
        ctx.registerReceiver(rcv, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOfflineReceiver(Context ctx, DispatchReceiver rcv, IntentFilter filter) {
        ctx.registerReceiver(rcv, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSignalReceiver(Context ctx, SignalReceiver rcv, IntentFilter filter) {
        ctx.registerReceiver(rcv, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clipCanvasOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}

/*
 * Robolectric tests that drive the app's broadcast plumbing by hand on the main looper. A
 * ReceiverRegistry and DispatchReceiver instances receive intents directly. Most receivers are
 * built from a target object and an integer kind, and each test then reads back what its target
 * recorded. The network-type cases go through a helper that swaps the connectivity shadow's active
 * network before each dispatch. Other tests cover StringTriple parceling, NotificationHelper's
 * channel and receiver flags, and MainActivity's back-press path. Several steps queue work on the
 * main looper, so idle() runs before the assertions that read their results.
 */
package app.broadcast;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import app.battery.Registry;
import app.connection.ConnectionRefresher;
import app.handlers.IntentHandler;
import app.measurement.FeatureFlags;
import app.measurement.MeasurementHost;
import app.parcel.StringTriple;
import app.receivers.ReceiverRegistry;

import com.galrero.bateryhelp.MainActivity;
import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.pm;
import com.google.android.gms.internal.ads.r5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The Robolectric application for the current test; the registries, receivers and
     * system-service shadows below all act on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already queued on the paused main looper, so broadcasts sent or posted
     * during a step are delivered before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the active network to info, dispatches an empty intent through a kind-8
     * DispatchReceiver into a fresh holder, drains the looper and returns the holder's
     * networkType. A new holder per call keeps one case's result out of the next. Passing null
     * leaves no active network, which the caller expects to map to 1.
     */
    private int networkType(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        pm holder = new pm();
        new DispatchReceiver(holder, 8).onReceive(app, new Intent());
        // Drained before the field is read, so that anything the dispatch posted has run.
        idle();
        return holder.networkType;
    }

    /**
     * Builds a connected, available NetworkInfo with the given connectivity type and telephony
     * subtype.
     */
    private static NetworkInfo net(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void libraryKindsReachTheirTargets() throws Exception {
        // Receivers added through the registry match only their own filter's action, so test.A
        // must reach a and leave b with nothing.
        ReceiverRegistry registry = new ReceiverRegistry(app);
        SignalReceiver a = new SignalReceiver(), b = new SignalReceiver();
        registry.register(a, new IntentFilter("test.A"));
        registry.register(b, new IntentFilter("test.B"));
        app.sendBroadcast(new Intent("test.A"));
        idle();
        assertEquals("test.A", a.last.getAction());
        assertNull(b.last);

        // For kind 1, USER_PRESENT then SCREEN_ON leaves the screen on. After SCREEN_OFF, a later
        // SCREEN_ON is expected to leave it off.
        ScreenStateTracker screen = new ScreenStateTracker();
        DispatchReceiver kind1 = new DispatchReceiver(screen, 1);
        kind1.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        kind1.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(screen.screenOn);
        kind1.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        kind1.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(screen.screenOn);

        // One intent goes through kinds 3, 6, 7, 9 and 10, each with its own target. Afterwards
        // handler and nine must hold that same instance, six and ten must have counted one call
        // each, and seven must have recorded code 3.
        Intent intent = new Intent("test.C");
        IntentHandler handler = new IntentHandler();
        new DispatchReceiver(handler, 3).onReceive(app, intent);
        r5 six = new r5();
        new DispatchReceiver(six, 6).onReceive(app, intent);
        U5 seven = new U5();
        new DispatchReceiver(seven, 7).onReceive(app, intent);
        oc nine = new oc();
        new DispatchReceiver(nine, 9).onReceive(app, intent);
        ConnectionRefresher ten = new ConnectionRefresher();
        new DispatchReceiver(ten, 10).onReceive(app, intent);
        assertSame(intent, handler.last);
        assertEquals(1, six.calls);
        assertEquals(3, seven.code);
        assertSame(intent, nine.last);
        assertEquals(1, ten.refreshes);

        // Display info is set to LTE once for every network-type case. The expected results are
        // Wi-Fi 2, LTE mobile 5, GPRS mobile 3, Ethernet 7 and no active network 1.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, 0));
        assertEquals(2, networkType(net(ConnectivityManager.TYPE_WIFI, 0)));
        assertEquals(5, networkType(net(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)));
        assertEquals(3, networkType(net(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS)));
        assertEquals(7, networkType(net(ConnectivityManager.TYPE_ETHERNET, 0)));
        assertEquals(1, networkType(null));

        // Built from a MeasurementHost alone, the receiver screens the intent first. A null
        // intent, a missing action and an unknown action each log one warning, in that order.
        MeasurementHost host = new MeasurementHost();
        DispatchReceiver measurement = new DispatchReceiver(host);
        Intent triggers = new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
        measurement.onReceive(app, null);
        measurement.onReceive(app, new Intent());
        measurement.onReceive(app, new Intent("test.D"));
        // The TRIGGERS_ENABLED flag is switched on between the two TRIGGERS_AVAILABLE intents.
        // Across both, the info log must end up with exactly one notification line and one
        // trigger-task line.
        measurement.onReceive(app, triggers);
        host.flags.enabled.add(FeatureFlags.TRIGGERS_ENABLED);
        measurement.onReceive(app, triggers);
        // Shutting the host's executor down and awaiting termination lets any task it accepted
        // finish before the logs are compared. The assert fails if this takes over five seconds.
        host.executor.shutdown();
        assertTrue(host.executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("App receiver called with null intent", "App receiver called with null action",
                "App receiver called with unknown action"), host.logger.warnings);
        assertEquals(Arrays.asList("App receiver notified triggers are available", "Trigger task 25 ran"), host.logger.infos);
    }

    @Test
    public void stringTripleRoundTripsThroughCreator() {
        Parcel parcel = Parcel.obtain();
        // The int written after the triple checks that createFromParcel consumes exactly what
        // writeToParcel wrote, including the null middle string.
        new StringTriple("one", null, "three").writeToParcel(parcel, 0);
        parcel.writeInt(42);
        // Rewinds so reading starts where writing did.
        parcel.setDataPosition(0);
        StringTriple read = StringTriple.CREATOR.createFromParcel(parcel);
        assertEquals("one", read.first);
        assertNull(read.second);
        assertEquals("three", read.third);
        assertEquals(42, parcel.readInt());
    }

    @Test
    public void notificationHelperMakesTheOfflineChannelAndPrivateReceivers() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The getter must return null until the channel from createOfflineChannel is registered;
        // after that it returns the channel with the requested importance.
        assertNull(NotificationHelper.getOfflineChannel(nm));
        nm.createNotificationChannel(NotificationHelper.createOfflineChannel(NotificationManager.IMPORTANCE_LOW));
        NotificationChannel channel = NotificationHelper.getOfflineChannel(nm);
        assertEquals("AdMob Offline Notifications", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());

        // Each of the four register helpers gets a receiver for the same filter. All four must
        // land on the application, and each must carry RECEIVER_NOT_EXPORTED.
        IntentFilter filter = new IntentFilter("test.E");
        NotificationHelper.registerDispatchReceiver(app, new DispatchReceiver(new r5(), 6), filter);
        NotificationHelper.registerAvailabilityReceiver(app, new DispatchReceiver(new r5(), 6), filter);
        NotificationHelper.registerOfflineReceiver(app, new DispatchReceiver(new r5(), 6), filter);
        NotificationHelper.registerSignalReceiver(app, new SignalReceiver(), filter);
        assertEquals(4, shadowOf(app).getRegisteredReceivers().size());
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags);
        }
    }

    @Test
    public void backPressFinishesMainActivity() {
        // setup() takes the activity through create, start and resume. By then the newest back
        // callback must be enabled and owned by the activity, so onBackPressed reaches it and
        // finishes the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Registry last = activity.getBackDispatcher().callbacks.get(activity.getBackDispatcher().callbacks.size() - 1);
        assertTrue(last.enabled && last.owner == activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Runs the rest of the lifecycle so the activity is not left resumed.
        controller.pause().stop().destroy();
    }
}

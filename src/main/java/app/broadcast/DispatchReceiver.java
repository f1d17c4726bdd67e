/*
 * One BroadcastReceiver class serves many unrelated registrations: the kind given at construction
 * picks a branch in onReceive, and that branch casts target to the type it expects. The branches
 * fan an intent out to receivers held in a registry, track whether the screen is on, relay
 * install-state extras to listeners, write battery readings into fragment text fields, classify
 * the active network and pass a code on, and handle a measurement triggers action. Both fields are
 * final, so a receiver's branch and target never change, and a kind paired with a target of
 * another type throws ClassCastException on its first broadcast.
 */
package app.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.FB;
import com.google.android.gms.internal.ads.Kl;
import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.Xm;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.pm;
import com.google.android.gms.internal.ads.r5;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.xF;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.play.core.install.zza;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import app.R;
import app.battery.BatteryFragment;
import app.battery.CalibrationFragment;
import app.battery.InstallStateHandler;
import app.measurement.FeatureFlags;
import app.measurement.HostLogger;
import app.measurement.MeasurementHost;
import app.measurement.TaskExecutor;
import app.receivers.ReceiverRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Values 0 to 10 select a dedicated branch; 11 and any other value fall to the default branch,
     * which treats target as a MeasurementHost.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing here ties kind to the target's type; the cast happens only in onReceive.
     */
    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchReceiver(MeasurementHost binder) {
        this.kind = 11;
        this.target = binder;
    }

    /**
     * Used for kind 2 with target as a ListenerRegistry. Broadcasts whose package.name extra
     * differs from this app's package are logged and dropped. Otherwise every extra is logged,
     * then install.status, bytes.downloaded, total.bytes.to.download, error.code and package.name
     * are packed into a zza, missing numbers defaulting to 0, and handed to each listener.
     */
    private void handleRegistryBroadcast(Context context, Intent intent) {
        app.update.ListenerRegistry registry = (app.update.ListenerRegistry) this.target;
        if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
            registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
            return;
        }
        registry.logger.log("List of extras in received intent:");
        for (String key : intent.getExtras().keySet()) {
            registry.logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
        }
        app.logging.PlayCoreLogger logger = registry.logger;
        logger.log("List of extras in received intent needed by fromUpdateIntent:");
        logger.log("Key: %s; value: %s", "install.status", Integer.valueOf(intent.getIntExtra("install.status", 0)));
        logger.log("Key: %s; value: %s", "error.code", Integer.valueOf(intent.getIntExtra("error.code", 0)));
        int status = intent.getIntExtra("install.status", 0);
        long downloaded = intent.getLongExtra("bytes.downloaded", 0L);
        long total = intent.getLongExtra("total.bytes.to.download", 0L);
        int errorCode = intent.getIntExtra("error.code", 0);
        String pkg = intent.getStringExtra("package.name");
        zza state = new zza(status, downloaded, total, errorCode, pkg);
        registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state);
        synchronized (registry) {
            // Iterating a copy lets a listener add or remove itself inside handleInstallState
            // without disturbing the loop; the lock on registry stays held while every listener
            // runs.
            for (Object listener : new HashSet<>(registry.listeners)) {
                ((InstallStateHandler) listener).handleInstallState(state);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ReceiverRegistry registry = (ReceiverRegistry) this.target;
                synchronized (registry) {
                    // Matching receivers are gathered first and called afterward, so a receiver
                    // that registers or unregisters from its own onReceive changes the map only
                    // after iteration over it has ended; the lock is reentrant, so such calls from
                    // the same thread would otherwise modify the map mid-iteration.
                    ArrayList receivers = new ArrayList();
                    // Keys are weakly held, so receivers no longer referenced elsewhere drop out
                    // of the map and are not called.
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) registry.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            receivers.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = receivers.size();
                    for (int i = 0; i < size; i++) {
                        ((BroadcastReceiver) receivers.get(i)).onReceive(context, intent);
                    }
                }
                return;
            case 1:
                // USER_PRESENT sets screenOn and SCREEN_OFF clears it; any other action leaves it
                // unchanged.
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    ((ScreenStateTracker) this.target).screenOn = true;
                    return;
                } else {
                    if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                        ((ScreenStateTracker) this.target).screenOn = false;
                        return;
                    }
                    return;
                }
            case 2:
                handleRegistryBroadcast(context, intent);
                return;
            case 3:
                // The Kotlin checks throw a NullPointerException naming the parameter if context
                // or intent is null, before the handler runs.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((app.handlers.IntentHandler) this.target).handleIntent(intent);
                return;
            case 4:
                // A null intent is ignored. Standard BatteryManager extras are read, with missing
                // plugged, scale and level defaulting to -1 and the rest to 0; plugged is also
                // stored as the fragment's scrollPosition.
                if (intent != null) {
                    String technology = intent.getStringExtra("technology");
                    int plugged = intent.getIntExtra("plugged", -1);
                    BatteryFragment frag = (BatteryFragment) this.target;
                    frag.scrollPosition = plugged;
                    int scale = intent.getIntExtra("scale", -1);
                    int health = intent.getIntExtra("health", 0);
                    int status = intent.getIntExtra("status", 0);
                    int level = intent.getIntExtra("level", -1);
                    int voltage = intent.getIntExtra("voltage", 0);
                    int temperature = intent.getIntExtra("temperature", 0);
                    int batteryLevel = 0;
                    // The percentage stays 0 when level or scale is missing or scale is 0, which
                    // also avoids dividing by zero; level 3 with scale 4 gives 300 / 4 = 75.
                    if (level >= 0 && scale > 0) {
                        batteryLevel = (level * 100) / scale;
                    }
                    String healthString = context.getString(R.string.unknown);
                    // Health codes follow BatteryManager: 2 good, 3 overheat, 4 dead, 5
                    // over-voltage, 6 unspecified failure, 7 cold; any other value keeps the
                    // unknown text.
                    if (health == 2) {
                        healthString = context.getString(R.string.health_good);
                    } else if (health == 3) {
                        healthString = context.getString(R.string.health_overheat);
                    } else if (health == 4) {
                        healthString = context.getString(R.string.health_dead);
                    } else if (health == 5) {
                        healthString = context.getString(R.string.health_over_voltage);
                    } else if (health == 7) {
                        healthString = context.getString(R.string.cold);
                    } else if (health == 6) {
                        healthString = context.getString(R.string.health_failure);
                    }
                    String healthStr = healthString;
                    String pluggedStr = context.getString(R.string.other_plug);
                    // Plug codes 1, 2 and 4 are AC, USB and wireless; 0, the missing value -1 and
                    // anything else show the other-plug text.
                    if (plugged == 1) {
                        pluggedStr = context.getString(R.string.power_ac);
                    } else if (plugged == 2) {
                        pluggedStr = context.getString(R.string.power_usb);
                    } else if (plugged == 4) {
                        pluggedStr = context.getString(R.string.power_wireless);
                    }
                    String pluggedStr2 = pluggedStr;
                    String statusStr = context.getString(R.string.unknown);
                    // Status codes 2 to 5 are charging, discharging, not charging and full; others
                    // keep the unknown text.
                    if (status == 2) {
                        statusStr = context.getString(R.string.charging);
                    } else if (status == 3) {
                        statusStr = context.getString(R.string.discharging);
                    } else if (status == 4) {
                        statusStr = context.getString(R.string.not_charging);
                    } else if (status == 5) {
                        statusStr = context.getString(R.string.full);
                    }
                    // The temperature extra is in tenths of a degree Celsius: 315 gives 31.5 °C
                    // and 31.5 * 9 / 5 + 32 = 88.7 °F, which Math.round makes 89 and the double
                    // cast prints as 89.0.
                    float tempC = temperature / 10.0f;
                    float tempF = (tempC * 9.0f) / 5.0f + 32.0f;
                    try {
                        String tempStr = " " + tempC + " \u00baC / " + (double) Math.round(tempF) + " \u00baF";
                        // Voltage arrives in millivolts, so 4200 is shown as 4.2V.
                        frag.percentText.setText((voltage / 1000.0f) + "V");
                        frag.statusText.setText(healthStr);
                        frag.healthText.setText(tempStr);
                        frag.temperatureText.setText(batteryLevel + "%");
                        frag.technologyText.setText(pluggedStr2);
                        frag.pluggedText.setText(technology);
                        frag.capacityText.setText(statusStr);
                        boolean charging = false;
                        try {
                            BatteryManager bm = (BatteryManager) context.getSystemService("batterymanager");
                            if (bm != null) {
                                // bm.getIntProperty(1) — BATTERY_PROPERTY_CHARGE_COUNTER
                                int chargePropertyInt = bm.getIntProperty(1);
                                int api = Build.VERSION.SDK_INT;
                                // From API 26, property 6 is the battery status, where 2 means
                                // charging; the flag is set only when that holds and the charge
                                // counter read above exceeds 2,000,000 microampere-hours. Below
                                // API 26 it is set when the broadcast status is charging and the
                                // plug is not USB.
                                if (api >= 26) {
                                    int v = bm.getIntProperty(6);
                                    if (v == 2 && chargePropertyInt > 2000000) {
                                        charging = true;
                                    }
                                } else {
                                    if (status == 2 && plugged != 2) {
                                        charging = true;
                                    }
                                }
                            }
                        } catch (RuntimeException e) {
                            e.fillInStackTrace();
                        }
                        // A null BatteryManager or an exception while reading properties leaves
                        // charging false, so the discharge text is shown.
                        if (charging) {
                            frag.scaleText.setText(R.string.fast_charging);
                        } else {
                            frag.scaleText.setText(R.string.discharge);
                        }
                        frag.showLastUpdate();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                return;
            case 5:
                // Level, technology and voltage are stored on the fragment before any UI work;
                // missing level and voltage become 0.
                if (intent != null) {
                    int level = intent.getIntExtra("level", 0);
                    CalibrationFragment frag = (CalibrationFragment) this.target;
                    frag.counter = level;
                    frag.pendingState = intent.getStringExtra("technology");
                    frag.spareCount = intent.getIntExtra("voltage", 0);
                    // A non-null technology posts a kind 8 DispatchRunnable carrying the
                    // really_stop text to the UI thread.
                    if (frag.pendingState != null) {
                        try {
                            String msg = frag.getString(R.string.really_stop);
                            Activity activity = null;
                            try {
                                // requireActivity throws IllegalStateException when the fragment
                                // is not attached; the activity then stays null and posting is
                                // skipped rather than failing.
                                activity = frag.requireActivity();
                            } catch (IllegalStateException ignored) {}
                            if (activity != null) {
                                activity.runOnUiThread(new core.DispatchRunnable(frag, 8, msg));
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                    // A non-zero level posts a kind 2 DispatchRunnable with no message; one
                    // broadcast can trigger both posts, kind 8 first.
                    if (frag.counter != 0) {
                        try {
                            Activity activity = null;
                            try {
                                activity = frag.requireActivity();
                            } catch (IllegalStateException ignored) {}
                            if (activity != null) {
                                activity.runOnUiThread(new core.DispatchRunnable(frag, 2, null));
                            }
                        } catch (RuntimeException e) {
                            e.fillInStackTrace();
                        }
                    }
                }
                return;
            // Kinds 6 and 7 only forward to their target, ignoring context and intent.
            case 6:
                ((r5) this.target).c();
                return;
            case 7:
                ((U5) this.target).c(3);
                return;
            case 8:
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                // Network type code handed to pm.h; stays 0 when it cannot be determined
                int networkType = 0;
                // A missing ConnectivityManager or a SecurityException from getActiveNetworkInfo
                // leaves the code at 0; no active or no connected network gives 1.
                if (cm != null) {
                    NetworkInfo connected = null;
                    boolean permitted = true;
                    try {
                        connected = cm.getActiveNetworkInfo();
                    } catch (SecurityException ignored) {
                        permitted = false;
                    }
                    if (permitted) {
                        if (connected != null && connected.isConnected()) {
                            // ConnectivityManager types 0, 4 and 5 are mobile variants refined by
                            // subtype; type 1 (Wi-Fi) gives 2, 6 (WiMAX) gives 5, 9 (Ethernet)
                            // gives 7 and any other type 8.
                            switch (connected.getType()) {
                                case 0:
                                case 4:
                                case 5:
                                    // Subtypes 1 and 2 (GPRS, EDGE) give 3; 3 to 12, 14, 15 and 17
                                    // give 4; 13 (LTE) gives 5; 18 (IWLAN) gives 2; 20 (NR) gives
                                    // 9 when vo.a is at least 29, else 0; unlisted subtypes give
                                    // 6. A mobile network on LTE therefore yields 5.
                                    switch (connected.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        case 13:
                                            networkType = 5;
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break;
                                        case 20:
                                            networkType = vo.a >= 29 ? 9 : 0;
                                            break;
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                case 1:
                                    networkType = 2;
                                    break;
                                case 6:
                                    networkType = 5;
                                    break;
                                case 9:
                                    networkType = 7;
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        } else {
                            networkType = 1;
                        }
                    }
                }
                int sdk = vo.a;
                pm helper = (pm) this.target;
                // When vo.a is 31 or more and the code is 5, a Kl built on helper is registered on
                // the main executor and unregistered at once; from here pm.h then gets 5 only if
                // either call throws a RuntimeException. In every other case the computed code
                // goes straight to pm.h.
                if (sdk >= 31 && networkType == 5) {
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                        Kl callback = new Kl(helper);
                        tm.registerTelephonyCallback(context.getMainExecutor(), callback);
                        tm.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        pm.h(helper, 5);
                    }
                } else {
                    pm.h(helper, networkType);
                }
                return;
            case 9:
                // isInitialStickyBroadcast is true for the sticky value delivered at registration,
                // so only broadcasts sent afterward reach owner.i.
                if (!isInitialStickyBroadcast()) {
                    oc owner = (oc) this.target;
                    Xm settings = (Xm) owner.z;
                    FB selection = (FB) owner.y;
                    owner.i(xF.c(context, intent, settings, selection));
                }
                return;
            case 10:
                ((app.connection.ConnectionRefresher) this.target).refresh();
                return;
            default:
                // Covers kind 11 and any unlisted kind. A null intent, a null action and any
                // action other than TRIGGERS_AVAILABLE each log a warning and do nothing else;
                // requireInitialized runs on the logger or executor before each use.
                MeasurementHost host = (MeasurementHost) this.target;
                if (intent == null) {
                    HostLogger logger = host.logger;
                    MeasurementHost.requireInitialized(logger);
                    logger.warnings.log("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        HostLogger logger = host.logger;
                        MeasurementHost.requireInitialized(logger);
                        logger.warnings.log("App receiver called with null action");
                    } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        HostLogger logger = host.logger;
                        MeasurementHost.requireInitialized(logger);
                        logger.warnings.log("App receiver called with unknown action");
                    } else {
                        d4.a();
                        // d4.a() runs for every TRIGGERS_AVAILABLE broadcast, but a task is
                        // scheduled only when TRIGGERS_ENABLED is on; otherwise the broadcast is
                        // dropped without a log.
                        if (host.flags.isEnabled(null, FeatureFlags.TRIGGERS_ENABLED)) {
                            HostLogger logger = host.logger;
                            MeasurementHost.requireInitialized(logger);
                            logger.infos.log("App receiver notified triggers are available");
                            TaskExecutor executor = host.executor;
                            MeasurementHost.requireInitialized(executor);
                            // The task gets constructor argument 25 and the host, then is handed
                            // to the host's executor.
                            app.tasks.TriggerTask task = new app.tasks.TriggerTask(25);
                            task.host = host;
                            executor.execute(task);
                        }
                    }
                }
                return;
        }
    }
}

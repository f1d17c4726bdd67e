/*
 * Shows live battery details and drives an ad and a settings shortcut around them. onViewCreated
 * binds the text views and shows the last stored update time, and registers a result listener
 * under "keyInfo". onResume registers batteryReceiver for battery-changed broadcasts and starts a
 * fresh PollingThread; onPause and onStop undo this by signalling the thread to stop, and onStop
 * also unregisters the receiver. The banner in adView is paused, resumed and destroyed alongside
 * these callbacks. When BatHelpApp.isAdRemoved() returns true, onCreate loads a full-screen ad and
 * onViewCreated attaches a layout listener to the ad container, and a loaded full-screen ad is
 * shown in place of the settings screen.
 */
package app.battery;

import app.broadcast.DispatchReceiver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ads.BannerView;
import ads.LoadRequest;
import builders.RequestBuilder;
import callbacks.ResultCallback;
import core.DispatchRunnable;
import fragment.BaseFragment;
import fragment.Manager;
import fragment.ViewLifecycle;
import interstitial.FullScreenAd;
import utils.PreferenceStore;

import com.galrero.bateryhelp.BatHelpApp;
import com.galrero.bateryhelp.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class BatteryFragment extends BaseFragment implements View.OnClickListener {
    public final AtomicBoolean isRunning;
    /**
     * Replaced with a new thread on every onResume, and asked to stop in onPause and again in
     * onStop.
     */
    public PollingThread updateThread;
    public TextView percentText;
    public TextView statusText;
    public TextView healthText;
    public TextView temperatureText;
    public TextView technologyText;
    public TextView pluggedText;
    public TextView capacityText;
    public TextView timeText;
    public TextView scaleText;
    public ImageView batteryImage;
    public FrameLayout adContainer;
    public TextView chargeTimeText;
    public BannerView adView;
    public FullScreenAd consentForm;

    /**
     * Formats as day/month/year with a 12-hour clock and an AM/PM marker; Locale.ROOT keeps the
     * marker text the same whatever the device language.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * DispatchReceiver of kind 4 bound to this fragment; it is registered in onResume and
     * unregistered in onStop, so it only receives updates between those calls.
     */
    public final DispatchReceiver batteryReceiver;

    /**
     * Starts true; when false, a click on the settings button shows the no-internet toast instead.
     */
    public boolean clickEnabled;
    public int scrollPosition;
    public int refreshCount;


    public BatteryFragment() {
        this.isRunning = new AtomicBoolean(false);
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ROOT);
        this.batteryReceiver = new DispatchReceiver(this, 4);
        this.clickEnabled = true;
        this.refreshCount = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen ad is loaded only when isAdRemoved() returns true; otherwise consentForm
        // stays null and clicks go straight to the settings screen.
        if (BatHelpApp.isAdRemoved()) {
            initConsent();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag1, container, false);
    }

    @Override
    public final void onStop() {
        if (this.adView != null) {
            this.adView.pause();
        }

        // requireContext throws IllegalStateException once the fragment is detached; that case is
        // swallowed so onStop still goes on to stop the thread.
        try {
            requireContext().unregisterReceiver(this.batteryReceiver);
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }

        // The running flag is cleared before the interrupt, so a loop that checks the flag after
        // waking ends instead of polling again. onPause already did this, so on a normal stop the
        // thread is signalled twice.
        if (this.updateThread != null) {
            this.updateThread.running = false;
            try {
                this.updateThread.interrupt();
            } catch (Exception me) {
                me.fillInStackTrace();
            }
        }

        called = true;
    }

    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }

        if (this.updateThread != null) {
            this.updateThread.running = false;
            try {
                this.updateThread.interrupt();
            } catch (Exception me) {
                me.fillInStackTrace();
            }
        }

        called = true;

    }

    @Override
    public final void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        called = true;
    }

    @Override
    public final void onResume() {
        called = true;
        if (this.adView != null) {
            this.adView.resume();
        }

        try {
            // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
            // state at once rather than waiting for the next change.
            requireContext().registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }

        try {
            // A new thread is created each time because a Thread object cannot be started twice;
            // calling start again on the old one would throw IllegalThreadStateException.
            this.updateThread = new PollingThread(this);
            this.updateThread.start();
        } catch (RuntimeException residue) {
            residue.fillInStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        this.percentText = view.findViewById(R.id.batPercent);
        this.statusText = view.findViewById(R.id.batStatus);
        this.healthText = view.findViewById(R.id.batHealth);
        this.temperatureText = view.findViewById(R.id.batTemp);
        this.technologyText = view.findViewById(R.id.batTech);
        this.pluggedText = view.findViewById(R.id.batPlug);
        this.capacityText = view.findViewById(R.id.batCap);
        this.timeText = view.findViewById(R.id.batTimes);
        this.scaleText = view.findViewById(R.id.batScale);
        this.batteryImage = view.findViewById(R.id.batImg);

        this.adContainer = view.findViewById(R.id.adView_main);
        if (BatHelpApp.isAdRemoved()) {
            // Attached only when isAdRemoved() returns true, matching the full-screen ad loaded in
            // onCreate.
            this.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(1, this));
        }

        this.chargeTimeText = view.findViewById(R.id.batChTime);
        TextView settings = view.findViewById(R.id.btn_opt_settings);
        settings.setOnClickListener(this);

        // Fills in the last update time from preferences before any battery broadcast arrives.
        showLastUpdate();
        try {
            Manager manager = getFragmentManager();
            ViewLifecycle ownerLifecycle = this.viewLifecycleOwner;
            // The throw lands in the catch below, so without a view lifecycle the "keyInfo"
            // listener is simply not registered and the view still works.
            if (ownerLifecycle == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            manager.setResultListener("keyInfo", ownerLifecycle, new ResultCallback(this, 8));
        } catch (Exception se) {
            se.fillInStackTrace();
        }
    }

    /**
     * Tries the power usage screen first, then general settings, then battery saver settings. If
     * the last one also fails, ActivityNotFoundException leaves this method, and
     * requestBatteryOptimizationExemption catches it.
     */
    public final void openPowerSettings() {
        try {
            startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent("android.settings.SETTINGS"));
            } catch (ActivityNotFoundException e2) {
                try {
                    startActivity(new Intent("android.settings.SETTINGS"));
                } catch (ActivityNotFoundException e3) {
                    startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                }
            }
        }
    }

    public final void showLastUpdate() {
        // The stored value is a millisecond timestamp under "lastText"; 0 is the default when
        // nothing was saved, and then nothing is shown.
        long lastUpdate = PreferenceStore.getPreferences(requireContext()).getLong("lastText", 0);
        if (lastUpdate == 0L) return;
        String updateText = this.dateFormat.format(lastUpdate);

        // requireActivity throws when the fragment is not attached; the empty catch leaves
        // activity null so the method returns quietly.
        Activity activity = null;
        try {
            activity = requireActivity();

        } catch (IllegalStateException e) {
        }
        if (activity == null) {
            return;
        }

        // DispatchRunnable of kind 6 carries the formatted text to the UI thread, because this
        // method can be called from a non-UI thread.
        activity.runOnUiThread(new DispatchRunnable(this, 6, updateText));
    }


    @Override
    public final void onClick(View view) {
        // Any other click, and any settings click while clickEnabled is false, shows the
        // no-internet toast.
        if (view.getId() == R.id.btn_opt_settings && this.clickEnabled) {
            if (this.consentForm != null) {
                this.consentForm.show(requireActivity());
            } else {
                requestBatteryOptimizationExemption();
            }
        } else {
            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
        }
    }

    public final void requestBatteryOptimizationExemption() {
        try {
            // API 23 and later open the battery optimization exemption list; older versions have
            // no such screen and use the power settings fallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
            } else {
                openPowerSettings();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.appstore_notfound, Toast.LENGTH_SHORT).show();
            e.fillInStackTrace();
        }
    }

    public final void initConsent() {
        Context context = getContext();
        // Returns without loading when the fragment is not attached to a context.
        if (context == null) return;
        try {
            RequestBuilder paramsBuilder = new RequestBuilder(9);
            LoadRequest consentParams = new LoadRequest(paramsBuilder);
            // The ad unit key comes from the gdpr_key string, and AdLoadCallback2 of kind 1
            // receives the load result for this fragment.
            FullScreenAd.load(context, getString(R.string.gdpr_key), consentParams, new AdLoadCallback2(1, this));
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }
    }

}

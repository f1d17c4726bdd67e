/*
 * Runs a calibration screen in which a 120-box grid is animated one box at a time, the result is
 * written to SharedPreferences, and an interstitial or a dialog follows. A tap on the percent text
 * reads "is_calibrated" and starts one chain: the currentIndex chain when the flag is false, which
 * stores true at its end, or the errorIndex chain when it is true. Each step plays a BounceIn
 * whose BounceAnimationListener updates this fragment's public fields and calls the next step, so
 * those fields are state shared by both classes. handleState picks the closing action, and
 * notifyFragments tells the "keyInfo" and "keyHelp" listeners when a run starts and when it ends.
 */
package app.battery;

import app.broadcast.DispatchReceiver;
import app.callbacks.ConsentCallback;
import app.common.ConsentHelper;
import utils.PreferenceStore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galrero.bateryhelp.BatHelpApp;
import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.R;
import com.daimajia.androidanimations.library.YoYo;

import compat.CompatActivity;
import compat.DialogParams;
import dialog.DialogBuilder;
import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.BannerView;
import ads.LoadRequest;
import builders.RequestBuilder;
import interstitial.FullScreenAd;

public class CalibrationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Points at the shared ConsentHelper.instance once onViewCreated has set it up.
     */
    public ConsentHelper consentHelper;
    /**
     * While this is non-null, handleState shows this ad in place of any dialog.
     */
    public FullScreenAd interstitialAd;
    public TextView percentText, titleText, subtitleText, hintText;
    public FrameLayout adContainer;
    public BannerView adView;
    public SharedPreferences prefs;
    /**
     * There are 120 ids, and the end checks at 119 and 120 in BounceAnimationListener assume this
     * count and order.
     */
    public static final int[] imageIds = {
            R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5, R.id.image_6, R.id.image_7,
            R.id.image_8, R.id.image_9, R.id.image_10, R.id.image_11, R.id.image_12, R.id.image_13, R.id.image_14,
            R.id.image_15, R.id.image_16, R.id.image_17, R.id.image_18, R.id.image_19, R.id.image_20, R.id.image_21,
            R.id.image_22, R.id.image_23, R.id.image_24, R.id.image_25, R.id.image_26, R.id.image_27, R.id.image_28,
            R.id.image_29, R.id.image_30, R.id.image_31, R.id.image_32, R.id.image_33, R.id.image_34, R.id.image_35,
            R.id.image_36, R.id.image_37, R.id.image_38, R.id.image_39, R.id.image_40, R.id.image_41, R.id.image_42,
            R.id.image_43, R.id.image_44, R.id.image_45, R.id.image_46, R.id.image_47, R.id.image_48, R.id.image_49,
            R.id.image_50, R.id.image_51, R.id.image_52, R.id.image_53, R.id.image_54, R.id.image_55, R.id.image_56,
            R.id.image_57, R.id.image_58, R.id.image_59, R.id.image_60, R.id.image_61, R.id.image_62, R.id.image_63,
            R.id.image_64, R.id.image_65, R.id.image_66, R.id.image_67, R.id.image_68, R.id.image_69, R.id.image_70,
            R.id.image_71, R.id.image_72, R.id.image_73, R.id.image_74, R.id.image_75, R.id.image_76, R.id.image_77,
            R.id.image_78, R.id.image_79, R.id.image_80, R.id.image_81, R.id.image_82, R.id.image_83, R.id.image_84,
            R.id.image_85, R.id.image_86, R.id.image_87, R.id.image_88, R.id.image_89, R.id.image_90, R.id.image_91,
            R.id.image_92, R.id.image_93, R.id.image_94, R.id.image_95, R.id.image_96, R.id.image_97, R.id.image_98,
            R.id.image_99, R.id.image_100, R.id.image_101, R.id.image_102, R.id.image_103, R.id.image_104, R.id.image_105,
            R.id.image_106, R.id.image_107, R.id.image_108, R.id.image_109, R.id.image_110, R.id.image_111, R.id.image_112,
            R.id.image_113, R.id.image_114, R.id.image_115, R.id.image_116, R.id.image_117, R.id.image_118, R.id.image_119,
            R.id.image_120
    };
    /**
     * Filled in onViewCreated in imageIds order, so a list index equals a position in imageIds.
     */
    public final ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * finished is set when the currentIndex chain passes its last box. isCalibrated holds the
     * "is_calibrated" value read on each tap.
     */
    public boolean finished, key2Done = false, isCalibrated = false;
    /**
     * Registered in onResume and unregistered in onStop. Keep the two in step.
     */
    public final DispatchReceiver batteryReceiver = new DispatchReceiver(this, 5);
    /**
     * currentIndex is the next box of the first-run chain and errorIndex the next box of the
     * repeat chain. Both index into imageViews.
     */
    public int counter = 0, currentIndex = 0, errorIndex = 0, spareCount;
    /**
     * lastState keeps the last value passed to handleState.
     */
    public String lastState = "", pendingState = "";
    public final AtomicBoolean busyFlag = new AtomicBoolean(false), pausedFlag = new AtomicBoolean(false);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.calibration_fragment, container, false);
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        called = true;
    }

    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        called = true;
    }

    @Override
    public final void onStop() {
        if (adView != null)
            adView.pause();
        try {
            // requireContext throws IllegalStateException when the fragment is not attached. That
            // case is caught and the receiver is left as it is.
            requireContext().unregisterReceiver(batteryReceiver);
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }
        called = true;
    }

    @Override
    public final void onResume() {
        called = true;
        if (adView != null)
            adView.resume();
        try {
            // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
            // state at once and then each later change to batteryReceiver.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            requireContext().registerReceiver(batteryReceiver, intentFilter);
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // Initialize Views
        percentText = view.findViewById(R.id.percent);
        percentText.setOnClickListener(this);
        titleText = view.findViewById(R.id.title_text);
        subtitleText = view.findViewById(R.id.subtitle_text);
        hintText = view.findViewById(R.id.hint_text);
        adContainer = view.findViewById(R.id.ad_container);

        Context context = requireContext();
        prefs = PreferenceStore.getPreferences(context);
        // The consent and ad setup below runs only when isAdRemoved() returns true. Otherwise no
        // ad objects are created here.
        if (BatHelpApp.isAdRemoved()) {
            CompatActivity activity = null;
            try {
                // requireActivity throws when the fragment is detached. activity then stays null
                // and the ad setup is skipped.
                activity = requireActivity();
            } catch (IllegalStateException ignored) {
            }
            if (activity != null) {
                try {
                    // Creates the ConsentHelper singleton on first use, and later calls reuse the
                    // same instance.
                    if (ConsentHelper.instance == null) {
                        ConsentHelper.instance = new ConsentHelper(context);
                    }
                    consentHelper = ConsentHelper.instance;
                    consentHelper.gatherConsent(activity, new ConsentCallback(this, 5, activity));
                    // The interstitial is requested right away only when the consent check canRequestAds()
                    // reports true. The request runs on the UI thread.
                    if (consentHelper.consentInformation.canRequestAds()) {
                        activity.runOnUiThread(this::loadInterstitial);
                    }
                    // The listener gets this fragment and the activity, and it is called on the
                    // container's layout passes.
                    adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, activity));
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }

        GridLayout gridLayout = view.findViewById(R.id.grid_layout);
        final int boxWidth = getResources().getDimensionPixelSize(R.dimen.check_box_width);
        final int margin = getResources().getDimensionPixelSize(R.dimen.check_margin);
        // The grid is built in code. Each view takes its id from imageIds. A new view's boxes
        // replace those of the last one.
        imageViews.clear();
        for (int id : imageIds) {
            ImageView img = new ImageView(context);
            img.setId(id);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = boxWidth;
            params.height = boxWidth;
            // Only top and right margins are set, which leaves a gap above and to the right of
            // each box.
            params.setMargins(0, margin, margin, 0);
            img.setLayoutParams(params);
            img.setBackgroundResource(R.drawable.battery_bg_corrected);
            img.setContentDescription("Image for ID: " + id);
            gridLayout.addView(img);
            imageViews.add(img);
        }
        // Restores the "key2" flag that onClick writes when the first-run chain starts.
        key2Done = prefs.getBoolean("key2", false);
    }

    /**
     * Tries the theme-aware lookup first and falls back to ContextCompat.getDrawable when it returns null.
     */
    public final Drawable loadDrawable(int resId) {
        Context ctx = requireContext();
        Resources res = getResources();
        Resources.Theme theme = ctx.getTheme();
        Drawable drawable = ResourcesCompat.getDrawable(res, resId, theme);
        if (drawable == null) drawable = ContextCompat.getDrawable(ctx, resId);
        return drawable;
    }

    /**
     * Replaces whatever the container holds with a new banner sized by
     * MainActivity.getScreenSizeInfo for the activity, then requests an ad. Any exception ends the
     * setup silently.
     */
    public final void loadBannerAd(CompatActivity activity) {
        try {
            adView = new BannerView(requireContext());
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adView.setAdSize(MainActivity.getScreenSizeInfo(activity));
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adView.loadAd(new LoadRequest(new RequestBuilder(9)));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void loadInterstitial() {
        Context context = getContext();
        // getContext() is null while the fragment is detached. No load is attempted then.
        if (context == null) return;
        try {
            // The result goes to AdLoadCallback2 with kind 2 and this fragment. getString throws
            // IllegalStateException if the fragment detaches, and that case is caught.
            FullScreenAd.load(context, getString(R.string.inter_ad_unit_id), new LoadRequest(new RequestBuilder(9)), new AdLoadCallback2(2, this));
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }
    }

    public final void notifyFinished(boolean isFinished) {
        Activity context = null;
        try {
            try {
                context = requireActivity();
            } catch (IllegalStateException ignored) {
            }
            if (context == null) return;
            // Posts a kind-1 UiTask to the UI thread. When no activity is attached, nothing is
            // posted.
            context.runOnUiThread(new UiTask(this, isFinished, 1));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Plays one 200 ms BounceIn on the box at currentIndex. Its mode-0 listener advances the index
     * and calls back here, so repeated calls walk the grid. An index past the list makes get
     * throw, the catch absorbs it, and the chain ends.
     */
    public final void animateNextImage() {
        try {
            YoYo.with(com.daimajia.androidanimations.library.Techniques.BounceIn)
                    .withListener(new BounceAnimationListener(CalibrationFragment.this, 0)).duration(200)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(imageViews.get(currentIndex));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Works like animateNextImage but uses errorIndex and a mode-1 listener, which drives the
     * repeat chain.
     */
    public final void animateErrorImage() {
        try {
            YoYo.with(com.daimajia.androidanimations.library.Techniques.BounceIn)
                    .withListener(new BounceAnimationListener(CalibrationFragment.this, 1)).duration(200)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(imageViews.get(errorIndex));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void notifyFragments(boolean keyValue) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Run", keyValue);
            // The same Bundle, holding "Run", goes to both result keys. onClick sends false when a
            // chain starts, and the listener sends true when it ends.
            for (String key : new String[]{"keyInfo", "keyHelp"}) {
                getFragmentManager().setFragmentResult(key, bundle);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void sendFeedbackEmail() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String subject = getString(R.string.app_name);
            // Example: app name "App" and manufacturer "ABC" give the subject "App (ABC)". An
            // empty manufacturer leaves only the app name.
            if (!manufacturer.isEmpty()) subject = subject + " (" + manufacturer + ")";
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The mailto: data makes ACTION_SENDTO match email apps, and the chooser lets the user
            // pick one of them.
            intent.setData(Uri.parse("mailto:"));
            startActivity(Intent.createChooser(intent, getString(R.string.select_an_email_client)));
        } catch (ActivityNotFoundException exception) {
            exception.fillInStackTrace();
        }
    }

    public final void showRateDialog() {
        Context context = getContext();
        if (context == null) return;
        try {
            // "rated" picks the dialog. When it is false, the completion dialog with device
            // details and a feedback button appears. When it is true, the str_1 message with a
            // str_3 button appears.
            boolean rated = prefs.getBoolean("rated", false);
            DialogBuilder builder = new DialogBuilder(context);
            DialogParams params = builder.params;
            params.cancelable = false;
            params.iconId = R.mipmap.ic_launcher;
            if (!rated) {
                CharSequence manufacturer = Build.MANUFACTURER, model = Build.MODEL;
                manufacturer = (manufacturer == null) ? "" : manufacturer.toString().toUpperCase(Locale.ROOT);
                model = (model == null) ? "" : model.toString().toUpperCase(Locale.ROOT);
                // Manufacturer and model are joined with no separator, so "abc" and "x1" give
                // "ABCX1". trim only drops outer spaces.
                String device = String.format("%s%s", manufacturer, model).trim();
                String androidVersion = Build.VERSION.RELEASE;
                View dialogView = View.inflate(context, R.layout.hints_dialog, null);
                ((TextView) dialogView.findViewById(R.id.device_details)).setText(device + getString(R.string.android_version) + androidVersion);
                builder.setTitle(R.string.calibration_complete);
                params.view = dialogView;
                builder.setPositiveButton(R.string.feedback, new FeedbackButtonListener(this, context));
                builder.setNegativeButton(android.R.string.ok, null);
                // The dismiss listener kind differs per variant: 0 here, 2 in the rated branch and
                // 1 in showErrorDialog.
                params.onDismiss = new DialogCancelListener(this, 0);
            } else {
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.str_1);
                builder.setPositiveButton(R.string.str_3, new PositiveButtonListener(this, 1));
                builder.setNegativeButton(android.R.string.cancel, null);
                params.onDismiss = new DialogCancelListener(this, 2);
            }
            builder.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void showErrorDialog() {
        Context context = getContext();
        if (context == null) return;
        try {
            DialogBuilder builder = new DialogBuilder(context);
            DialogParams params = builder.params;
            builder.setTitle(R.string.app_name);
            params.iconId = R.mipmap.ic_launcher;
            builder.setMessage(R.string.str_1);
            params.cancelable = false;
            builder.setPositiveButton(R.string.str_3, new PositiveButtonListener(this, 0));
            builder.setNegativeButton(android.R.string.cancel, null);
            params.onDismiss = new DialogCancelListener(this, 1);
            builder.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Records the state, then shows the interstitial if one is held. Otherwise "NoFix" opens the
     * rate dialog, and "NoError" or "NoErrorRes" opens the error dialog. Any other state only
     * updates lastState.
     */
    public final void handleState(String state) {
        lastState = state;
        if (interstitialAd != null)
            interstitialAd.show(requireActivity());
        else if (state.equals("NoFix")) {
            showRateDialog();
        } else if (state.equals("NoError") || state.equals("NoErrorRes")) showErrorDialog();
    }

    @Override
    public final void onClick(View v) {

        // The flag is read fresh on each tap. A finished first run stores true, so the next tap
        // starts the errorIndex chain.
        isCalibrated = prefs.getBoolean("is_calibrated", false);
        if (v.getId() == R.id.percent) {
            if (isCalibrated) {
                try {
                    notifyFragments(false);
                    animateErrorImage();
                    // Removing the listener keeps taps from starting a second chain while one is
                    // running. It is set again only in onViewCreated.
                    percentText.setOnClickListener(null);
                } catch (Exception ignored) {
                    ignored.fillInStackTrace();
                }
            } else {
                try {
                    notifyFragments(false);
                    // These values are set before the first step. key2 is saved at once, while
                    // "is_calibrated" is saved only when the chain reaches its last box.
                    isCalibrated = true;
                    key2Done = true;
                    prefs.edit().putBoolean("key2", key2Done).apply();
                    currentIndex = 0;
                    finished = false;
                    percentText.setOnClickListener(null);
                    animateNextImage();
                } catch (Exception ignored) {
                    ignored.fillInStackTrace();
                }
            }
        }
    }
}

/*
 * Shows a help screen of expandable question-and-answer entries, a banner ad, and a feedback
 * button that may show a full-screen ad before opening an email chooser. onViewCreated builds the
 * entries from string resources into helpItems and hands the titles to HelpListAdapter and
 * CodeCopyClickListener. It may also register a LayoutReadyListener that creates bannerAd on the
 * first layout pass. loadRewardedAd loads the full-screen ad, AdLoadCallback2 stores it, and
 * onClick shows it; on dismiss, AdEventAdapter reloads it and then calls sendFeedbackEmail.
 * onPause and onStop pause the banner, onResume resumes it and onDestroy destroys it.
 */
package app.battery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrero.bateryhelp.BatHelpApp;
import com.galrero.bateryhelp.R;

import callbacks.ResultCallback;

import fragment.BaseFragment;
import fragment.Manager;
import fragment.ViewLifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.BannerView;
import ads.LoadRequest;
import builders.RequestBuilder;
import interstitial.FullScreenAd;

public class HelpFragment extends BaseFragment implements View.OnClickListener {
    /**
     * When this is false, the feedback button only shows the ad-loading toast.
     */
    public boolean adEnabled = true;
    // 로드 후 표시할 전면 광고.
    public FullScreenAd interstitialAd;
    // 도움말 ExpandableListView.
    public ExpandableListView expandableList;
    // 배너 광고 요청이 한 번만 이루어지도록 한다.
    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);

    // 배너 광고 뷰.
    public BannerView bannerAd;
    // 배너 광고를 위한 컨테이너 레이아웃.
    public FrameLayout bannerContainer;
    // 도움말 제목과 설명 목록.
    public LinkedHashMap helpItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad is requested here only when BatHelpApp.isAdRemoved() returns true; the same check
        // gates the banner in onViewCreated.
        if (BatHelpApp.isAdRemoved()) {
            loadRewardedAd();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.help_fragment, container, false);
    }

    @Override
    public final void onPause() {
        BannerView ad = this.bannerAd;
        if (ad != null) {
            ad.pause();
        }
        this.called = true;
    }

    @Override
    public final void onDestroy() {
        BannerView ad = this.bannerAd;
        if (ad != null) {
            ad.destroy();
        }
        this.called = true;
    }

    @Override
    public final void onStop() {
        BannerView ad = this.bannerAd;
        if (ad != null) {
            ad.pause();
        }
        this.called = true;
    }

    @Override
    public final void onResume() {
        // Unlike onPause and onStop, called is set before the banner is resumed.
        this.called = true;
        BannerView ad = this.bannerAd;
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        this.bannerContainer = (FrameLayout) view.findViewById(R.id.help_banner_ad);
        if (BatHelpApp.isAdRemoved()) {
            // The listener runs on every layout pass of the container; bannerRequested limits it
            // to a single banner request.
            this.bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(0, this));
        }
        this.expandableList = (ExpandableListView) view.findViewById(R.id.expandableList);
        // LinkedHashMap keeps insertion order, so the list shows entries in the order of the
        // addHelpEntry calls below.
        synchronized (this) {
            this.helpItems = new LinkedHashMap();
            Resources resources = getResources();
            addHelpEntry(resources, R.string.help_title_battery_not_drain, R.string.help_desc_battery_not_drain);
            addHelpEntry(resources, R.string.help_title_battery_drains_quickly, R.string.help_desc_battery_drains_quickly);
            addHelpEntry(resources, R.string.help_title_charges_quickly, R.string.help_desc_charges_quickly);
            addHelpEntry(resources, R.string.help_title_turn_on_off_quickly, R.string.help_desc_turn_on_off_quickly);
            addHelpEntry(resources, R.string.help_title_inaccurate_level, R.string.help_desc_inaccurate_level);
            addHelpEntry(resources, R.string.help_title_no_charging, R.string.help_desc_no_charging);
            addHelpEntry(resources, R.string.help_title_excessive_heating, R.string.help_desc_excessive_heating);
            addHelpEntry(resources, R.string.help_title_battery_swollen, R.string.help_desc_battery_swollen);
            String manufacturer = Build.MANUFACTURER;
            // The Samsung entry is added last, and only when the manufacturer contains "samsung"
            // in any letter case, such as "Samsung" or "SAMSUNG".
            if (!manufacturer.isEmpty() && manufacturer.toLowerCase().contains("samsung")) {
                addHelpEntry(resources, R.string.help_title_samsung, R.string.help_info_samsung);
            }
        }
        // The adapter and the click listener share one snapshot of the titles, so both read the
        // same group at a given position.
        ArrayList group = new ArrayList(this.helpItems.keySet());
        ExpandableListView expandableListView = this.expandableList;

        expandableListView.setAdapter(new HelpListAdapter(this.requireContext(), group, this.helpItems));
        this.expandableList.setOnChildClickListener(new CodeCopyClickListener(this, group));
        ((TextView) view.findViewById(R.id.btnFeedback)).setOnClickListener(this);
        try {
            Manager fragmentManager = getFragmentManager();
            ViewLifecycle lifecycleOwner = this.viewLifecycleOwner;
            // The exception thrown for a missing view lifecycle owner is caught just below, so the
            // "keyHelp" result listener is then simply not registered.
            if (lifecycleOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            fragmentManager.setResultListener("keyHelp", lifecycleOwner, new ResultCallback(this, 7));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Each title maps to a one-element list holding its description. A missing resource skips the
     * entry. A repeated title replaces the earlier description but keeps the earlier position.
     */
    public final void addHelpEntry(Resources resources, int titleResId, int descResId) {
        try {
            ArrayList children = new ArrayList();
            children.add(resources.getString(descResId));
            this.helpItems.put(resources.getString(titleResId), children);
        } catch (Resources.NotFoundException e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Does nothing when getContext() is null. On success the callback stores the ad in interstitialAd.
     */
    public final void loadRewardedAd() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            // A failed load sets interstitialAd to null through AdLoadCallback2 kind 0. An
            // IllegalStateException from getString or the load is swallowed.
            LoadRequest request = new LoadRequest(new RequestBuilder(9));
            String adUnitId = getString(R.string.ad_rewd_id);
            FullScreenAd.load(context, adUnitId, request, new AdLoadCallback2(0, this));
        } catch (IllegalStateException e) {
            e.fillInStackTrace();
        }
    }

    public final void sendFeedbackEmail() {
        try {
            String subject;
            String manufacturer = Build.MANUFACTURER;
            // The subject gets the manufacturer in parentheses, for example "<feedback title>
            // (samsung)"; an empty manufacturer leaves just the title.
            if (manufacturer.isEmpty()) {
                subject = getString(R.string.feedback_title);
            } else {
                Locale locale = Locale.ROOT;
                subject = getString(R.string.feedback_title) + " (" + manufacturer + ")";
            }
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.teammail_txt)});
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            // The mailto: data with ACTION_SENDTO limits the chooser to email apps. An
            // ActivityNotFoundException is caught and ignored.
            intent.setData(Uri.parse("mailto:"));
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
        } catch (ActivityNotFoundException e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // With a loaded ad, the click shows the ad, and the email chooser opens later from the
        // dismiss callback; without one, the chooser opens at once.
        if (view.getId() == R.id.btnFeedback && this.adEnabled) {
            FullScreenAd interstitial = this.interstitialAd;
            if (interstitial != null) {
                interstitial.show(requireActivity());
                return;
            } else {
                sendFeedbackEmail();
                return;
            }
        }
            // Reached for any other view, or when adEnabled is false. The duration value 1 is
            // Toast.LENGTH_LONG.
            Toast.makeText(this.requireContext(), R.string.period_adloading, 1).show();


    }

}

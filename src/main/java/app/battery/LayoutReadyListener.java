/*
 * Creates and loads a banner ad the first time the watched view tree finishes a layout pass. Kind
 * 0 uses HelpFragment's bannerRequested, bannerContainer and bannerAd; any other kind uses
 * BatteryFragment's isRunning, adContainer and adView. Each fragment's flag makes later layout
 * passes do nothing.
 */
package app.battery;

import android.content.Context;
import android.view.ViewTreeObserver;

import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.R;

import ads.BannerView;
import ads.LoadRequest;
import builders.RequestBuilder;
import fragment.BaseFragment;

// BaseFragment의 프래그먼트 뷰 트리 레이아웃 시 배너 광고를 로드하는 ViewTreeObserver 리스너.
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 0: 도움말 프래그먼트, 그 외: 배터리 프래그먼트.
    public final int kind;

    /**
     * This must be a HelpFragment for kind 0 and a BatteryFragment otherwise, since each branch
     * casts it.
     */
    public final BaseFragment fragment;

    public LayoutReadyListener(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                HelpFragment f = (HelpFragment) this.fragment;
                // getAndSet runs before the context check, so the first layout pass uses up the
                // single attempt even when getContext() is null.
                if (!f.bannerRequested.getAndSet(true) && f.getContext() != null) {
                    try {
                        f.bannerAd = new BannerView(f.getContext());
                        f.bannerAd.setAdUnitId(f.getString(R.string.ad_help_id));
                        // The ad size comes from the activity's screen info, so the banner must be
                        // built while the fragment is attached. Otherwise requireActivity throws,
                        // and the catch drops the attempt.
                        f.bannerAd.setAdSize(MainActivity.getScreenSizeInfo(f.requireActivity()));
                        // Clearing the container first leaves the new banner as its only child.
                        f.bannerContainer.removeAllViews();
                        f.bannerContainer.addView(f.bannerAd);
                        f.bannerAd.loadAd(new LoadRequest(new RequestBuilder(9)));
                    }
                    catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                break;
            }
            default: {
                BatteryFragment f = (BatteryFragment) this.fragment;
                // As in kind 0, the flag is set before the context check, so a layout pass with no
                // context still uses up the only attempt.
                if (!f.isRunning.getAndSet(true)) {
                    Context c = f.getContext();
                    if (c != null) {
                        try {
                            f.adView = new BannerView(c);
                            f.adView.setAdUnitId(f.getString(R.string.ad1_id));
                            f.adView.setAdSize(MainActivity.getScreenSizeInfo(f.requireActivity()));
                            f.adContainer.removeAllViews();
                            f.adContainer.addView(f.adView);
                            f.adView.loadAd(new LoadRequest(new RequestBuilder(9)));
                        }
                        catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }
}

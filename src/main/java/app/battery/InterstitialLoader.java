package app.battery;

import android.content.Context;

import app.common.ConsentHelper;

import com.galrero.bateryhelp.BatHelpApp;
import com.galrero.bateryhelp.R;
import com.google.android.gms.internal.ads.J7;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.j6;
import com.google.android.gms.internal.ads.o8;
import com.google.android.gms.internal.ads.u6;

import java.util.Date;

import ads.AdExecutors;
import ads.BackgroundAdLoad;
import ads.ClientSingletons;
import ads.LoadRequest;
import ads.Preconditions;
import builders.RequestBuilder;

// 전면 광고 로딩 및 4시간 캐시 유효성 관리를 담당한다.
public final class InterstitialLoader {

    // Context 및 문자열 리소스 조회에 쓰이는 애플리케이션 인스턴스.
    public final BatHelpApp app;

    // 앱 전역 싱글턴 ConsentHelper 인스턴스.
    public final ConsentHelper adManager;

    public j6 interstitialAd;

    public boolean loading;

    // 전면 광고가 현재 표시 중인지 여부.
    public boolean showing;

    // 전면 광고가 로드된 시간 (밀리초). 4시간(14400000ms) 캐시 유효성 검사에 사용.
    public long loadedTime;

    public InterstitialLoader(BatHelpApp app) {
        this.app = app;
        Context context = app.getApplicationContext();
        // Creates the shared ConsentHelper instance on first use, and every later loader reuses it.
        if (ConsentHelper.instance == null) {
            ConsentHelper.instance = new ConsentHelper(context);
        }
        this.adManager = ConsentHelper.instance;
        this.interstitialAd = null;
        this.loading = false;
        this.showing = false;
        this.loadedTime = 0L;
    }

    public final void loadInterstitial(Context context) {
        // Skips the load while one is in flight, or while a cached ad is younger than 4 hours
        // (14400000 ms = 4 × 3600 × 1000). A non-null ad older than that is replaced.
        if (this.loading || (this.interstitialAd != null && new Date().getTime() - this.loadedTime < 14400000L)) {
            return;
        }
        // Set before the request is built, so a second call during this load returns early.
        this.loading = true;
        LoadRequest request = new LoadRequest(new RequestBuilder(9));
        String adUnitId = this.app.getString(R.string.ad_int_id);
        AdLoadCallback callback = new AdLoadCallback(this);
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        O7.a(context);
        // When both flag checks pass, the load is posted to the background executor and this method returns.
        // Otherwise the u6 load runs directly on the calling thread.
        if (((Boolean) o8.d.s()).booleanValue()) {
            J7 j7 = O7.La;
            if (((Boolean) ClientSingletons.instance.flags.get(j7)).booleanValue()) {
                AdExecutors.background.execute(new BackgroundAdLoad(context, adUnitId, request, callback, 15));
                return;
            }
        }
        u6 newAd = new u6(context, adUnitId, request.builder, 3, callback);
        newAd.a();
    }
}

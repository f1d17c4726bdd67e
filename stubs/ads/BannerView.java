// Stand-in for the ads SDK's banner view: a load shows a plain box with the word "Ad", no network.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import adsize.BannerSize;

public class BannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public boolean paused;
    public final ArrayList<LoadRequest> requests = new ArrayList<>();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Neither the unit ID nor the size is checked here; a missing size gives a
     * NullPointerException, where the ads SDK throws IllegalStateException.
     */
    public void loadAd(LoadRequest request) {
        requests.add(request);
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(0xFFFFD54F);
        float dp = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(box, new LayoutParams(Math.round(adSize.width * dp), Math.round(adSize.height * dp)));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
    }
}

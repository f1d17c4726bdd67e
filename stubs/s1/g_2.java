// Stand-in for the ads SDK's banner view under its obfuscated names; the work is in ads.BannerView.
package s1;

import android.content.Context;

import ads.BannerView;

public class g_2 extends BannerView implements i {
    public g_2(Context context) {
        super(context);
    }

    public void a() {
        destroy();
    }

    public void c() {
        pause();
    }

    public void d() {
        resume();
    }
}

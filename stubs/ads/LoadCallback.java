// Stand-in for the ads SDK's full-screen ad load callback.
package ads;

public class LoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdLoaded(Object ad) {}
}

// Stand-in for the ads SDK's full-screen content callback.
package ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent() {}

    public void onAdShowedFullScreenContent() {}
}

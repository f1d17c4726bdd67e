/*
 * Robolectric tests for the remove-ads purchase flow and the promo prompt that leads to it. Before
 * each test, purchases are cleared, the acknowledge result is set to 0, the remove_ads product is
 * ensured, the network is marked online and MainActivity is started. The flow is driven through
 * the toolbar item, the calibration dialog or a fragment result. Outcomes are read from toasts,
 * the shown dialog's message, the stored purchase JSON, the preferences and isAdRemoved.
 */
package com.galrero.bateryhelp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.Toolbar;

import app.battery.DialogClickListener;
import billing.BillingConnection;
import com.google.android.material.tabs.TabLayout;
import fragments.FragmentHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private ActivityController<MainActivity> c;
    private MainActivity a;

    @Before
    public void setUp() {
        // Billing state is static and shared across tests, so it is reset here. The product is
        // added only when missing, so repeated setups do not duplicate it.
        BillingConnection.purchases.clear();
        BillingConnection.acknowledgeCode = 0;
        if (BillingConnection.products.isEmpty()) BillingConnection.products.add("remove_ads");
        online(true);
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        idle();
    }

    // Stopping the activity resets the process lifecycle that outlives each test's application.
    @After
    public void tearDown() {
        c.pause().stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the active network's capabilities: Wi-Fi transport when on, no transport at all when
     * off. The tests pair the off state with the no-connection outcomes.
     */
    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private void removeAds() {
        // Cleared first so the toast count and latest toast reflect only this selection.
        ShadowToast.reset();
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.review_manager, 0);
        idle();
    }

    // The message of the dialog shown since the last call, or null.
    private String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Resetting means the next call sees only dialogs shown after this one; a dialog no longer
        // showing counts as none.
        ShadowAlertDialog.reset();
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    private void promoResult() {
        Bundle b = new Bundle();
        // Delivers a requestKey result with bundleKey true to the activity's fragment manager; the
        // promo tests use one call per prompt check.
        b.putBoolean("bundleKey", true);
        ((FragmentHost) a.fragments.host).fragmentManager.setFragmentResult("requestKey", b);
        idle();
    }

    @Test
    public void purchaseIsAcknowledgedAdsGoAndRestartIsAsked() throws Exception {
        // An unacknowledged purchase is expected to be acknowledged. The app then asks for a
        // restart in a non-cancelable dialog, and isAdRemoved reads false afterwards.
        BillingConnection.addPurchase("{\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        removeAds();
        assertEquals(a.getString(R.string.flow_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(BillingConnection.purchases.get(0).json.getBoolean("acknowledged"));
        assertFalse(BatHelpApp.isAdRemoved());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.update_applied), shadowOf(d).getTitle().toString());
        assertEquals(a.getString(R.string.app_will_restart), dialog());
        assertFalse(shadowOf(d).isCancelable());
        // The positive button's listener is reached through the dialog's private mAlert controller
        // and its mButtonPositiveMessage, whose obj holds it.
        Message ok = ReflectionHelpers.getField(ReflectionHelpers.getField(d, "mAlert"), "mButtonPositiveMessage");
        assertEquals(3, ((DialogClickListener) ok.obj).kind);
    }

    @Test
    public void unpaidFlowOrFailedAcknowledgeKeepAds() throws Exception {
        // With no purchase, the flow only toasts. An acknowledge failing with code 6 shows the
        // connection failure message, leaves the purchase unacknowledged and keeps ads.
        removeAds();
        assertEquals(a.getString(R.string.flow_toast), ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        BillingConnection.acknowledgeCode = 6;
        BillingConnection.addPurchase("{\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        removeAds();
        assertEquals(a.getString(R.string.noads_fail_inet), dialog());
        assertFalse(BillingConnection.purchases.get(0).json.getBoolean("acknowledged"));
        assertTrue(BatHelpApp.isAdRemoved());
    }

    @Test
    public void ownedPurchaseIsFoundAndRemovesAds() throws Exception {
        // An already acknowledged purchase goes straight to the restart dialog.
        BillingConnection.addPurchase("{\"purchaseToken\":\"t1\",\"acknowledged\":true}");
        removeAds();
        assertEquals(a.getString(R.string.app_will_restart), dialog());
        assertFalse(BatHelpApp.isAdRemoved());
    }

    @Test
    public void missingProductOrNetworkShowFailure() {
        // Without the product, the connection failure message shows. Offline, a different failure
        // shows with no toast at all, and ads stay on in both cases.
        BillingConnection.products.clear();
        removeAds();
        assertEquals(a.getString(R.string.noads_fail_inet), dialog());
        online(false);
        removeAds();
        assertEquals(a.getString(R.string.noads_fail), dialog());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(BatHelpApp.isAdRemoved());
    }

    @Test
    public void closingCalibrationDialogAsksToRemoveAds() {
        // FirstRun false and LastPromo 0 make the promo due, so closing the calibration dialog
        // asks about removing ads. Yes starts the flow and stores NoMore false.
        a.prefs.edit().putBoolean("FirstRun", false).putLong("LastPromo", 0L).apply();
        ((TabLayout) a.findViewById(R.id.tabLayout)).slidingTabIndicator.getChildAt(1).performClick();
        idle();
        a.findViewById(R.id.percent).performClick();
        // Advances the looper clock a minute so the calibration's delayed steps run and its dialog
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.noads_ask_message), dialog());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.prefs.getBoolean("NoMore", true));
        assertEquals(a.getString(R.string.flow_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promptWaitsSixMinutesAndStopsAfterAnAnswer() {
        SharedPreferences p = a.prefs;
        // The first result only marks FirstRun done and stamps LastPromo with the current time.
        // Moving LastPromo back 350,000 ms, under six minutes (360,000 ms), shows nothing. At
        // 370,000 ms back nothing shows while offline, and the prompt appears only once back
        // online. Declining stores NoMore false, and the next result prompts no more.
        promoResult();
        assertFalse(p.getBoolean("FirstRun", true));
        long last = p.getLong("LastPromo", 0L);
        assertTrue(Math.abs(System.currentTimeMillis() - last) < 60000L);
        assertNull(dialog());
        p.edit().putLong("LastPromo", last - 350000L).apply();
        promoResult();
        assertNull(dialog());
        p.edit().putLong("LastPromo", last - 370000L).apply();
        online(false);
        promoResult();
        assertNull(dialog());
        online(true);
        promoResult();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.noads_ask_message), dialog());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(p.getBoolean("NoMore", true));
        promoResult();
        assertNull(dialog());
    }
}

/*
 * Connects billing, review and fragment result callbacks to MainActivity. A query result of 0
 * enables ads and posts the restart dialog, while any other code shows the failure dialog. Bundle
 * results decide between recording the first run and showing the ad-removal prompt.
 * launchPurchaseFlow turns the first product into billing flow parameters and launches them
 * through activity.reviewManager. Purchase updates acknowledge each unacknowledged purchase,
 * passing a new listener for the same activity, and code 7 calls prepareReviewManager instead. A
 * finished rating stores "rated" and thanks the user.
 */
package app.battery;

import android.os.Bundle;
import android.widget.Toast;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.FlowParams;
import billing.ProductInfo;
import billing.ProductParams;
import billing.ProductParamsBuilder;
import billing.ResultInfo;
import billing.UpdatesListener;
import fragment.ResultListener;
import review.CompletionListener;
import review.ReviewTask;
import util.FlowBuilder;

import com.galrero.bateryhelp.BatHelpApp;
import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.R;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.g0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseListener implements UpdatesListener, CompletionListener, ResultListener {

    public final MainActivity activity;

    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onQueryResult(ResultInfo billingResult) {
        MainActivity activity = this.activity;
        if (billingResult.responseCode == 0) {
            BatHelpApp.enableAds();
            // MainTask kind 1 goes through the activity's handler and shows the restart dialog so
            // the new ad state takes effect.
            activity.handler.post(new MainTask(activity, 1));
        } else {
            // UiTask kind 0 with flag false shows the noads_fail_inet message.
            activity.runOnUiThread(new UiTask(activity, false, 0));
        }
    }

    @Override
    public void onBundleResult(String str, Bundle b) {
        MainActivity activity = this.activity;
        // Acts only when the bundle's "bundleKey" is true. While "FirstRun" is missing or true,
        // MainTask kind 2 records the first-run timestamp. After that, MainTask kind 0 shows the
        // prompt, but only when the network is available. Both paths also need the activity not
        // finishing and isAdRemoved() true.
        if (b.getBoolean("bundleKey")) {
            if (activity.prefs.getBoolean("FirstRun", true)) {
                if (!activity.isFinishing() && BatHelpApp.isAdRemoved()) {
                    activity.runOnUiThread(new MainTask(activity, 2));
                }
            } else if (!activity.isFinishing() && activity.isNetworkAvailable() && BatHelpApp.isAdRemoved()) {
                activity.runOnUiThread(new MainTask(activity, 0));
            }
        }
    }

    public void launchPurchaseFlow(ArrayList list) {
        MainActivity activity = this.activity;
        if (!list.isEmpty()) {
            // Only the first product in the list is used; an empty list shows the same failure
            // dialog as a failed query.
            ProductInfo productDetails = (ProductInfo) list.get(0);
            try {
                ArrayList paramsList = new ArrayList<>();
                ProductParamsBuilder productDetailsParamsBuilder = new ProductParamsBuilder(9, false);
                productDetailsParamsBuilder.productDetails = productDetails;
                // The offer token is copied only when present. The check below requires it only
                // for products with subscriptionOffers, so one-time products go through without
                // it.
                if (productDetails.getOfferDetails() != null) {
                    productDetails.getOfferDetails().getClass();
                    String offerToken = productDetails.getOfferDetails().offerToken;
                    if (offerToken != null) {
                        productDetailsParamsBuilder.offerToken = offerToken;
                    }
                }

                ProductInfo productDetails2 = productDetailsParamsBuilder.productDetails;
                if (productDetails2 == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                } else if (productDetails2.subscriptionOffers == null || productDetailsParamsBuilder.offerToken != null) {
                    paramsList.add(new ProductParams(productDetailsParamsBuilder));
                    FlowBuilder billingFlowParamsBuilder = new FlowBuilder();
                    g0_2 subscriptionUpdateParamsBuilder = new g0_2(5);
                    subscriptionUpdateParamsBuilder.s = true;
                    billingFlowParamsBuilder.updateParams = subscriptionUpdateParamsBuilder;
                    billingFlowParamsBuilder.productParams = new ArrayList<>(paramsList);
                    FlowParams billingParams = billingFlowParamsBuilder.build();
                    activity.reviewManager.launchFlow(activity, billingParams);
                } else {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
            } catch (Exception eo) {
                eo.fillInStackTrace();
            }
        } else {
            activity.runOnUiThread(new UiTask(activity, false, 0));
        }
    }

    @Override
    public void onPurchasesUpdated(ResultInfo billingResult, List list) {
        MainActivity activity = this.activity;
        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                try {
                    // A missing "acknowledged" field reads as true, so only purchases that
                    // explicitly say false are acknowledged.
                    if (!purchase.json.optBoolean("acknowledged", true)) {
                        BillingConnection billingClientImpl = activity.reviewManager;
                        JSONObject jsonObject = purchase.json;
                        // Uses "token" and falls back to "purchaseToken" when that key is absent.
                        String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeParams params = new AcknowledgeParams();
                        params.token = token;
                        billingClientImpl.acknowledge(params, new PurchaseListener(activity));
                    }
                } catch (Exception ee) {
                    ee.fillInStackTrace();
                }
            }
        } else if (responseCode == 7) {
            // Response code 7 skips acknowledgement and calls prepareReviewManager on the activity
            // instead.
            activity.prepareReviewManager();
        }
    }

    @Override
    public void onRatingFinished(ReviewTask rating) {
        MainActivity activity = this.activity;
        // Stores "rated" before the toast, so the rating is recorded even if the toast cannot be
        // shown.
        activity.prefs.edit().putBoolean("rated", true).apply();
        Toast.makeText(activity, activity.getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show();
    }
}

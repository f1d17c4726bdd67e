package app.common;

import android.app.Activity;
import android.content.Context;

import app.callbacks.ConsentCallback;
import consent.ConsentComponent;
import consent.ConsentState;
import requests.RequestParams;

// The app's one consent manager: the process's consent information, and consent gathering.
public final class ConsentHelper {
    public static ConsentHelper instance;
    public final ConsentState consentInformation;

    public ConsentHelper(Context context) {
        consentInformation = (ConsentState) ConsentComponent.from(context).consentStateProvider.get();
    }

    // The callback gets the update's error, or null once the consent information is up to date.
    public void gatherConsent(Activity activity, ConsentCallback callback) {
        consentInformation.requestConsentInfoUpdate(activity, new RequestParams(), () -> callback.accept(null), callback);
    }
}

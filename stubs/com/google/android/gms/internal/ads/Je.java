// Stand-in for the consent SDK's info update: no server; consent counts as obtained (3) with a privacy form.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import consent.ConsentComponent;
import consent.ConsentState;
import consent.FormError;
import consent.MainThread;
import consent.PrivacyForm;

import java.util.function.Consumer;

import requests.RequestParams;

public final class Je implements Runnable {
    final ConsentComponent component;
    final Runnable onSuccess;

    /**
     * The activity, params and onFailure are ignored, so failure never fires; the real update asks
     * a server and can fail.
     */
    public Je(ConsentComponent component, Activity activity, RequestParams params, Runnable onSuccess, Consumer<FormError> onFailure) {
        this.component = component;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ConsentState state = (ConsentState) component.consentStateProvider.get();
        state.status = 3;
        state.formHolder.current.set(new PrivacyForm());
        state.formHolder.load();
        MainThread.handler.post(onSuccess);
    }
}

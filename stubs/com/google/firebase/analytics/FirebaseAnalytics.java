// Stand-in for the analytics SDK: records the consent it is given, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.g0_2;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalytics {
    static final FirebaseAnalytics instance = new FirebaseAnalytics();
    public final g0_2 a = new g0_2();
    public final Map<Object, Object> consent = new HashMap<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setConsent(Map<?, ?> settings) {
        consent.putAll(settings);
    }
}

// Stand-in for the consent SDK's consent information: status (0 unknown, 3 obtained), forms, retry flag; ads may be requested once consent is obtained.
package consent;

import android.app.Activity;

import com.google.android.gms.internal.ads.Je;

import java.util.function.Consumer;

import requests.RequestParams;

public class ConsentState {
    public final ConsentComponent component;
    public final FormManager formHolder;
    public final Object lock = new Object();
    public RequestParams requestParams;
    public boolean retryInProgress, infoUpdateCalled;
    public int status;

    public ConsentState(ConsentComponent component) {
        this.component = component;
        formHolder = (FormManager) component.formManagerProvider.get();
    }

    public int getStatus() {
        return status;
    }

    public boolean canRequestAds() {
        // Only status 3 counts here; the UMP SDK also allows ads when consent is not required (1).
        return getStatus() == 3;
    }

    public boolean isInfoUpdateCalled() {
        return infoUpdateCalled;
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    public void setRetryInProgress(boolean inProgress) {
        synchronized (lock) {
            retryInProgress = inProgress;
        }
    }

    public void requestConsentInfoUpdate(Activity activity, RequestParams params, Runnable onSuccess, Consumer<FormError> onFailure) {
        infoUpdateCalled = true;
        requestParams = params;
        component.backgroundExecutor.execute(new Je(component, activity, params, onSuccess, onFailure));
    }
}

package app.battery;

import android.widget.Toast;

import com.galrero.bateryhelp.MainActivity;

import consent.FormError;
import consent.FormResultTarget;

// kind 값에 따라 결과를 처리하는 콜백.
// 0이면 대상의 onFormResult()를 호출하고, 그 외에는 결과 메시지를 토스트로 표시한다.
public final class ResultDispatcher  {

    // 처리 방식을 고르는 분기 값.
    public final int kind;

    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 calls onFormResult() on the target and ignores result. Any other kind needs a MainActivity
     * target and shows result.message as a short toast, or nothing when result is null.
     */
    public final void handleResult(FormError result) {
        switch (kind) {
            case 0:
                ((FormResultTarget) target).onFormResult();
                break;
            default:
                MainActivity activity = (MainActivity) target;
                activity.getClass();
                if (result != null) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}

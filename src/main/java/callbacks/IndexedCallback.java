package callbacks;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import billing.ResultInfo;
import billing.UpdatesListener;

import java.util.List;

// Kind 21: pads the view by the system bars' insets. Kind 20: purchases listener of the owned-purchase
// lookup, which launches no purchase flow, so nothing reaches it.
public final class IndexedCallback implements View.OnApplyWindowInsetsListener, UpdatesListener {
    public IndexedCallback(int kind) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onPurchasesUpdated(ResultInfo result, List list) {
    }
}

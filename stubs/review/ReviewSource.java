// Stand-in for the in-app review service binding (nothing to bind to).
package review;

import android.content.Context;

public final class ReviewSource {
    public ReviewSource(Context context) {
    }
}

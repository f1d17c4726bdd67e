// Stand-in for ResourcesCompat.getDrawable: the drawable for the given theme.
package F;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class j_2 {
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}

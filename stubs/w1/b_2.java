// Stand-in for the advertising-id client: no Play services here, so the id is the all-zero one.
package w1;

import android.content.Context;

public class b_2 {
    public static a_2 a(Context context) {
        return new a_2("00000000-0000-0000-0000-000000000000");
    }
}

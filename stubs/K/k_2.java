// Stand-in for LocaleListCompat's platform wrapper.
package K;

import android.os.LocaleList;

public class k_2 {
    public final LocaleList list;

    public k_2(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}

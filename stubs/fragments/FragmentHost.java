// Stand-in for AndroidX's FragmentHostCallback: holds the activity's one fragment manager.
package fragments;

import compat.CompatActivity;
import f0.F_2;

public class FragmentHost {
    public final F_2 fragmentManager;

    public FragmentHost(CompatActivity activity) {
        fragmentManager = new F_2(activity);
    }
}

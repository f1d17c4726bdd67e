// Stand-in for AndroidX's FragmentHostCallback: holds the activity's one fragment manager.
package fragments;

import compat.CompatActivity;
import fragment.Manager;

public class FragmentHost {
    public final Manager fragmentManager;

    public FragmentHost(CompatActivity activity) {
        fragmentManager = new Manager(activity);
    }
}

package battery;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;

import app.battery.BatteryFragment;
import app.battery.CalibrationFragment;
import app.battery.HelpFragment;
import fragment.BaseFragment;
import fragment.Manager;
import recycler.ItemAdapter;

/**
 * The pager's three pages: 0 battery, 1 calibration, 2 help. Each page's fragment is added to the
 * activity's fragment manager and follows the activity's lifecycle.
 */
public class TabsAdapter extends ItemAdapter {
    public final Manager manager;

    public TabsAdapter(Manager manager, LifecycleRegistry lifecycle) {
        this.manager = manager;
    }

    @Override
    public int itemCount() {
        return 3;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        BaseFragment fragment = position == 0 ? new BatteryFragment() : position == 1 ? new CalibrationFragment() : new HelpFragment();
        return manager.add(fragment, parent);
    }
}

// Stand-in for RecyclerView.Adapter as ViewPager2 uses it: a page count and a view made for each page.
package recycler;

import android.database.Observable;
import android.view.View;
import android.view.ViewGroup;

import pager.AdapterObserver;

public abstract class ItemAdapter {
    public final Observable<AdapterObserver> observable = new Observable<AdapterObserver>() {
    };

    public abstract int itemCount();

    public abstract View createView(ViewGroup parent, int position);
}

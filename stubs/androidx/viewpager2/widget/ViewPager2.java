// Stand-in for AndroidX ViewPager2: shows the current page's view (made once by the adapter) and tells its page-change callbacks of page changes; no swiping.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import recycler.ItemAdapter;

import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public final CompositeCallback externalPageChangeCallbacks = new CompositeCallback();
    public final SparseArray<View> pages = new SparseArray<>();
    public ItemAdapter adapter;
    public int current, orientation;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        current = 0;
        show();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * With a null adapter this stub throws, while ViewPager2 keeps the item as pending.
     */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.itemCount() - 1));
        if (item == current) return;
        current = item;
        show();
        for (Object c : externalPageChangeCallbacks.callbacks.toArray()) ((PageCallback) c).onPageSelected(item);
    }

    void show() {
        if (current >= adapter.itemCount()) return;
        View page = pages.get(current);
        if (page == null) {
            pages.put(current, page = adapter.createView(this, current));
            addView(page, new LayoutParams(-1, -1));
        }
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(getChildAt(i) == page ? VISIBLE : GONE);
    }

    public interface PageCallback {
        void onPageSelected(int position);
    }

    public static final class CompositeCallback {
        public final ArrayList callbacks = new ArrayList();
    }
}

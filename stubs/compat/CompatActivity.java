// Stand-in for AppCompatActivity on a framework Activity: toolbar action bar, saved-state registry, fragment host, lifecycle and back dispatcher.
package compat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.battery.Registry;
import backnav.BackDispatcher;
import fragments.FragmentHost;
import state.StateRegistry;
import widget.ToolbarWrapper;

import java.util.ArrayList;

public class CompatActivity extends Activity implements LifecycleOwner {
    public final SavedStateController savedStateController = new SavedStateController();
    public final FragmentController fragments = new FragmentController(new FragmentHost(this));
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final BackDispatcher backDispatcher = new BackDispatcher(super::onBackPressed);
    public final ArrayList<ContextListener> contextListeners = new ArrayList<>();
    public DelegateImpl delegate;
    public BarController bar;

    public void addContextListener(ContextListener l) {
        contextListeners.add(l);
    }

    public BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    // The first Toolbar in the content becomes the action bar; its menu holds the options menu.
    public BarController getCompatActionBar() {
        Toolbar tb;
        // Unlike AppCompat, no setSupportActionBar call is needed; while no Toolbar is found this
        // returns null and searches again on the next call.
        if (bar == null && (tb = find(getWindow().getDecorView())) != null) {
            bar = new BarController(this, new ToolbarWrapper(tb));
            tb.setOnMenuItemClickListener(this::onOptionsItemSelected);
            // Only onCreateOptionsMenu runs for this menu, once, in a posted task; AppCompat's
            // toolbar action bar also runs onPrepareOptionsMenu on it.
            tb.post(() -> onCreateOptionsMenu(tb.getMenu()));
        }
        return bar;
    }

    static Toolbar find(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = find(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextListener l : contextListeners) l.onContextAvailable(this);
        super.onCreate(savedInstanceState);
        backDispatcher.addCallback(new Registry(fragments.host.fragmentManager));
        lifecycleRegistry.moveTo(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(2);
        ProcessLifecycleOwner.instance.activityStarted(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(3);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.moveTo(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.moveTo(1);
        ProcessLifecycleOwner.instance.activityStarted(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(0);
        if (delegate != null) delegate.remove();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.registry.save(outState);
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    public static final class SavedStateController {
        public final StateRegistry registry = new StateRegistry();
    }

    public static final class FragmentController {
        public final FragmentHost host;

        FragmentController(FragmentHost host) {
            this.host = host;
        }
    }
}

// Stand-in for AndroidX's Fragment under its shrunk names; the activity's lifecycle drives E/F/P (create), L (resume), G (pause), K (stop), H (destroy).
package f0;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import compat.CompatActivity;

public class p_2 implements DefaultLifecycleObserver {
    // Set by each lifecycle hook's base; a hook that leaves it false fails.
    public boolean T;
    public O_2 e0;
    public CompatActivity host;
    public ViewGroup container;
    public View view;

    public void E(Bundle savedInstanceState) {
        T = true;
    }

    public View F(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void P(View view) {
    }

    public void L() {
        T = true;
    }

    public void G() {
        T = true;
    }

    public void K() {
        T = true;
    }

    public void H() {
        T = true;
    }

    public h.j_2 T() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return (h.j_2) host;
    }

    public Context U() {
        return T();
    }

    public Context q() {
        return host;
    }

    public Resources u() {
        return U().getResources();
    }

    public String v(int id) {
        return u().getString(id);
    }

    public F_2 t() {
        return T().fragments.host.fragmentManager;
    }

    public void Y(Intent intent) {
        T().startActivity(intent);
    }

    void call(Runnable hook, String name) {
        T = false;
        hook.run();
        if (!T) throw new IllegalStateException("Fragment " + this + " did not call through to super." + name + "()");
    }

    @Override
    public void a(LifecycleOwner owner) {
        call(() -> E(null), "onCreate");
        view = F(LayoutInflater.from(host), container);
        if (view != null) {
            e0 = new O_2();
            P(view);
        }
    }

    @Override
    public void f(LifecycleOwner owner) {
    }

    @Override
    public void e(LifecycleOwner owner) {
        call(this::L, "onResume");
    }

    @Override
    public void c(LifecycleOwner owner) {
        call(this::G, "onPause");
    }

    @Override
    public void g(LifecycleOwner owner) {
        call(this::K, "onStop");
    }

    @Override
    public void b(LifecycleOwner owner) {
        call(this::H, "onDestroy");
        e0 = null;
        view = null;
        host = null;
    }
}

// Stand-in for AndroidX's Fragment; the activity's lifecycle drives onCreate/onCreateView/onViewCreated, onResume, onPause, onStop, onDestroy.
package fragment;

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

public class BaseFragment implements DefaultLifecycleObserver {
    // Set by each lifecycle hook's base; a hook that leaves it false fails.
    public boolean called;
    public ViewLifecycle viewLifecycleOwner;
    public CompatActivity host;
    public ViewGroup container;
    public View view;

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onResume() {
        called = true;
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public CompatActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String getString(int id) {
        return getResources().getString(id);
    }

    public Manager getFragmentManager() {
        return requireActivity().fragments.host.fragmentManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    void call(Runnable hook, String name) {
        called = false;
        hook.run();
        if (!called) throw new IllegalStateException("Fragment " + this + " did not call through to super." + name + "()");
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Always passes null saved state, where AndroidX passes the fragment's saved bundle.
        call(() -> onCreate((Bundle) null), "onCreate");
        // The view is not added to the container here; AndroidX's fragment manager adds it.
        view = onCreateView(LayoutInflater.from(host), container);
        if (view != null) {
            viewLifecycleOwner = new ViewLifecycle();
            onViewCreated(view);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        call(this::onResume, "onResume");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        call(this::onPause, "onPause");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        call(this::onStop, "onStop");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // No onDestroyView runs before this, unlike AndroidX.
        call(this::onDestroy, "onDestroy");
        viewLifecycleOwner = null;
        view = null;
        host = null;
    }
}

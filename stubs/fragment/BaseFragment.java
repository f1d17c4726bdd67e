// Stand-in for AndroidX's Fragment under its readable names, mapped onto f0.p_2's hooks; `called` is the super-called flag.
package fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends f0.p_2 {
    public boolean called;
    public ViewLifecycle viewLifecycleOwner;

    @Override
    public void E(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.E(savedInstanceState);
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void P(View view) {
        viewLifecycleOwner = e0;
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    @Override
    public void L() {
        called = false;
        onResume();
        T = called;
    }

    public void onResume() {
        called = true;
    }

    @Override
    public void G() {
        called = false;
        onPause();
        T = called;
    }

    public void onPause() {
        called = true;
    }

    @Override
    public void K() {
        called = false;
        onStop();
        T = called;
    }

    public void onStop() {
        called = true;
    }

    @Override
    public void H() {
        called = false;
        onDestroy();
        T = called;
    }

    public void onDestroy() {
        called = true;
    }

    public Context requireContext() {
        return U();
    }

    public Activity requireActivity() {
        return T();
    }

    public Context getContext() {
        return q();
    }

    public String getString(int id) {
        return v(id);
    }

    public void startActivity(Intent intent) {
        Y(intent);
    }

    public Manager getFragmentManager() {
        return t();
    }
}

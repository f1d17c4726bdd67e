package app.battery;

import android.app.Activity;

import core.DispatchRunnable;

// 1초 간격으로 프래그먼트의 Activity UI 스레드에 작업을 게시하는 백그라운드 폴링 스레드.
public final class PollingThread extends Thread {

    // UI 작업을 게시할 대상 프래그먼트.
    public final BatteryFragment fragment;

    // 스레드 실행 여부. 폴링을 중단하도록 false로 설정.
    public boolean running = true;

    public PollingThread(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BatteryFragment f = this.fragment;
        try {
            while (this.running) {
                // The sleep comes first, so the first post happens about one second after start.
                Thread.sleep(1000L);
                f.getClass();
                Activity activity = null;
                try {
                    // An IllegalStateException only skips this tick, and polling continues.
                    activity = f.requireActivity();
                } catch (IllegalStateException e) {
                }
                if (activity != null) {
                    activity.runOnUiThread(new DispatchRunnable(f, 12, null));
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop and restores the thread's interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
    }
}

package com.galrero.bateryhelp;

import androidx.lifecycle.ProcessLifecycleOwner;

// The tests of one class share the process lifecycle stand-in: this puts it back as a new process has it.
public final class ProcessState {
    public static void reset() {
        ProcessLifecycleOwner.z.started = 0;
        ProcessLifecycleOwner.z.w.state = 1;
        ProcessLifecycleOwner.z.w.observers.clear();
    }
}

package com.galrero.bateryhelp;

import androidx.lifecycle.ProcessLifecycleOwner;

// The tests of one class share the process lifecycle stand-in: this puts it back as a new process has it.
public final class ProcessState {
    public static void reset() {
        ProcessLifecycleOwner.instance.started = 0;
        ProcessLifecycleOwner.instance.registry.state = 1;
        ProcessLifecycleOwner.instance.registry.observers.clear();
    }
}

// Stand-in for the profile installer: nothing to compile ahead of time here, it only counts the writes asked for.
package profileinstaller;

import android.content.Context;

public class ProfileInstaller {
    public static final Object EMPTY_DIAGNOSTICS = new Object();
    public static int writes;

    public static void writeProfile(Context context, ExecutorHandle executor, Object diagnostics, boolean force) {
        writes++;
    }

    // The installer's executor handle.
    public static class ExecutorHandle {
        public final int kind;

        public ExecutorHandle(int kind) {
            this.kind = kind;
        }
    }
}

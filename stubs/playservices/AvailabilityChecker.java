// Stand-in for the Play services availability check: 0 means available.
package playservices;

import android.content.Context;

public class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();
    // The answer every check gets; a test may set another.
    public static int status;

    public int getStatus(Context context, int minVersion) {
        return status;
    }
}

// Stand-in for a library's screen-state tracker: DispatchReceiver kind 1 keeps its flag.
package app.broadcast;

public class ScreenStateTracker {
    public boolean screenOn;
}

// Stand-in for AppCompat's process-wide delegate state; only its type is used.
package state;

public class SharedState {
}

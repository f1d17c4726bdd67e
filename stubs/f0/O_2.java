// Stand-in for a fragment's view lifecycle owner under its shrunk name.
package f0;

public class O_2 extends fragment.ViewLifecycle {
}

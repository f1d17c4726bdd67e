// Stand-in for Play Core's InstallException: an install error with its code.
package S1;

public final class j_2 extends Exception {
    public j_2(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}

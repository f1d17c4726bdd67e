// Stand-in for Play Core's InstallException: an install error with its code.
package app.update;

public final class InstallException extends Exception {
    public InstallException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}

// Stand-in for the install-listener registry's logger: the Play Core logger (R2.k_2) under the name the receiver uses.
package app.logging;

public final class RegistryLogger extends R2.k_2 {
    public RegistryLogger(String tag) {
        super(tag);
    }

    public void log(String fmt, Object... args) {
        c(fmt, args);
    }
}

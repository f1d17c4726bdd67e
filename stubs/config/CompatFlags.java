// Stand-in for AppCompat's compatibility flags; none are set.
package config;

public class CompatFlags {
    public static int value;
}

// Stand-in for AppCompatDelegate under its shrunk name: x is the live-delegate list, t the requested app locales, w the locale-sync flag.
package h;

import java.util.ArrayList;

public class n_2 extends compat.CompatDelegate {
    public static final ArrayList x = activeDelegates;
    public static K.h_2 t;
    public static boolean w;
}

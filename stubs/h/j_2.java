// Stand-in for AppCompatActivity under its shrunk name; the work is in compat.CompatActivity.
package h;

public class j_2 extends compat.CompatActivity {
}

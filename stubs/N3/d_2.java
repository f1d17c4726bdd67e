// Stand-in for a library result target (ResultDispatcher kind 0): counts calls to b.
package N3;

public class d_2 {
    public int calls;

    public void b() {
        calls++;
    }
}

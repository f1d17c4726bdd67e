// Stand-in for the profile installer's executor handle.
package p;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}

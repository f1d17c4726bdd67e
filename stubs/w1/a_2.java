// Stand-in for the advertising-id info: b is the id.
package w1;

public class a_2 {
    public final String b;

    public a_2(String b) {
        this.b = b;
    }
}

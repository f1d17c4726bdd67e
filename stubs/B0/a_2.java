// Stand-in for the consent SDK's form error: s is the message.
package B0;

public final class a_2 {
    public final String s;

    public a_2(String s) {
        this.s = s;
    }
}

// Stand-in for the Play tasks API's TaskCompletionSource: the task a call completes.
package n2;

public final class h_2 {
    public final n_2 a = new n_2();
}

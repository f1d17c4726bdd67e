// Stand-in for a library's consent-form result target (ResultDispatcher kind 0): counts the results it is told of.
package consent;

public class FormResultTarget {
    public int calls;

    public void onFormResult() {
        calls++;
    }
}

// Stand-in for the libraries' listener lambdas: kind 18 takes the started task's result, kind 19 is the
// app-open ad's show-complete listener; the app uses neither result, so both do nothing.
package listeners;

import ads.ShowCompleteListener;

public class CaseListener implements ShowCompleteListener, Runnable {
    public final int kind;

    public CaseListener(int kind) {
        this.kind = kind;
    }

    public void run() {}
}

// Stand-in for the Play tasks API's task implementation: k(Exception) fails it.
package n2;

public class n_2 extends tasks.TaskResult {
    public void k(Exception e) {
        complete(null, e);
    }
}

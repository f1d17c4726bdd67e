// Stand-in for Play Core's update-service client: its connection (a, null until bound) and its logger.
package Q2;

public final class k_2 {
    public static final R2.k_2 e = new R2.k_2("AppUpdateService");
    public R2.p_2 a;
}

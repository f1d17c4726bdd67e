// Stand-in for the ads SDK's full-screen ad load callback: b(error) failed, d(ad) loaded.
package D1;

public class b_2 {
    public void b(s1.j_2 error) {}

    public void d(Object ad) {}
}

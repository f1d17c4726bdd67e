// Stand-in for the ads SDK's banner supertype: a() destroy, c() pause, d() resume.
package s1;

public interface i {
    void a();

    void c();

    void d();
}

// Stand-in for the ads SDK's mediation listener type (no members are called).
package E1;

public interface j_2 {}

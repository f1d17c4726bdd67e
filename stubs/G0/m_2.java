// Stand-in for the ads SDK's show-complete listener type (no members are called).
package G0;

public interface m_2 {}

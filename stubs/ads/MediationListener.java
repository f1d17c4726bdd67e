// Stand-in for the ads SDK's mediation listener type (no members are called).
package ads;

public interface MediationListener {}

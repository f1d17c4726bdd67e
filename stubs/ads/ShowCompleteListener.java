// Stand-in for the ads SDK's show-complete listener type (no members are called).
package ads;

public interface ShowCompleteListener {}

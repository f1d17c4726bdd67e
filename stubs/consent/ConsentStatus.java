// Stand-in for the analytics SDK's consent status.
package consent;

public enum ConsentStatus {
    GRANTED
}

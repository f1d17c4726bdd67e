// Stand-in for the analytics SDK's consent types.
package consent;

public enum ConsentType {
    ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}

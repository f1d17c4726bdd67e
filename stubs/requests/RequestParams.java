// Stand-in for the consent SDK's info-update request parameters (none are set).
package requests;

public final class RequestParams {
}

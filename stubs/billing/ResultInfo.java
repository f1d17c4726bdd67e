// Stand-in for the billing result (0 OK, 1 user cancelled, 7 item already owned).
package billing;

public final class ResultInfo {
    public final int responseCode;

    public ResultInfo(int responseCode) {
        this.responseCode = responseCode;
    }
}

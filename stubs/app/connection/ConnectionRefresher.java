// Stand-in for a library's connection refresher: counts the refreshes asked for.
package app.connection;

public class ConnectionRefresher {
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}

// Stand-in for the advertising-id client: no Play services here, so the id is the all-zero one.
package playservices;

import android.content.Context;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info("00000000-0000-0000-0000-000000000000");
    }

    public static class Info {
        public final String id;

        public Info(String id) {
            this.id = id;
        }
    }
}

// Stand-in for the Play services parcel writer: an object and each of its fields are written as (id, byte length, body).
package writer;

import android.os.Parcel;

public class ParcelWriter {
    public static int beginObjectHeader(Parcel p, int id) {
        p.writeInt(id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void writeString(Parcel p, int field, String value) {
        int start = beginObjectHeader(p, field);
        p.writeString(value);
        finishObjectHeader(p, start);
    }

    // Fills in the length slot left before start.
    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }
}

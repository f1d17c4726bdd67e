// Stand-in for the Play services parcel creator (kind 21): reads a StringTriple written by ParcelWriter.
package creator;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.StringTriple;

public class ParcelCreator implements Parcelable.Creator<StringTriple> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public StringTriple createFromParcel(Parcel p) {
        int id = p.readInt();
        if (id != 20293) {
            throw new BadParcelableException("Expected object header 20293, got " + id);
        }
        int end = p.readInt() + p.dataPosition();
        String[] s = new String[4];
        // Unknown fields are skipped by their length.
        while (p.dataPosition() < end) {
            // Each field takes two ints here, id then length; Play services packs both into one
            // int unless the length is 0xFFFF.
            int field = p.readInt();
            int next = p.readInt() + p.dataPosition();
            if (field >= 1 && field <= 3) {
                s[field] = p.readString();
            }
            p.setDataPosition(next);
        }
        return new StringTriple(s[1], s[2], s[3]);
    }

    @Override
    public StringTriple[] newArray(int size) {
        return new StringTriple[size];
    }
}

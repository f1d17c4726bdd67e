/*
 * Carries three final strings and serializes them into an Android Parcel as one framed object with
 * numbered fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelableBase;

import writer.ParcelWriter;

import creator.ParcelCreator;

public final class StringTriple extends ParcelableBase {
    public final String first;
    public final String second;
    public final String third;

    /**
     * No null checks are made here.
     */
    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Header id 20293 opens the object; the strings follow as fields 1 to 3.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.first);
        ParcelWriter.writeString(dest, 2, this.second);
        ParcelWriter.writeString(dest, 3, this.third);
        // Runs after all three fields, closing the frame at the position beginObjectHeader
        // returned.
        ParcelWriter.finishObjectHeader(dest, start);
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<StringTriple> CREATOR = new ParcelCreator(21);
}

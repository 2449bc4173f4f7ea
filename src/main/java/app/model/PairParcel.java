/*
 * Immutable label-and-count value that can travel in an Android Parcel: the constructor fixes both
 * fields, the getters read them, and writeToParcel writes them as numbered fields inside a
 * parcelhelper header.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairParcel extends parcelhelper.ParcelableBase {
    public static final Parcelable.Creator<PairParcel> CREATOR = new PairParcelCreator();

    public PairParcel(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public final int getCount() { return count; }
    public final String getLabel() {  return label; }

    private final String label;
    private final int count;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The offset returned here goes back to finishHeader, so both fields are written between
        // these two calls.
        int begin = parcelhelper.ParcelWriter.beginHeader(parcel);
        parcelhelper.ParcelWriter.writeString(parcel, 1, label, false);
        parcelhelper.ParcelWriter.writeInt(parcel, 2, count);
        parcelhelper.ParcelWriter.finishHeader(parcel, begin);
    }
}

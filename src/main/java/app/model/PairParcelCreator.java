/*
 * Rebuilds a PairParcel from one ParcelWriter block by reading each field's id and then its value.
 * Fields may therefore come in any order, a repeated id keeps its last value, and a missing field
 * leaves null or 0.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelhelper.ParcelReader;

/**
 * Reads the block that PairParcel.writeToParcel writes: label is tag 1, count is tag 2, and fields with other
 * tags are read past.
 */
public class PairParcelCreator implements Parcelable.Creator<PairParcel> {
    @Override
    public PairParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginBlock(parcel);
        String label = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            switch (ParcelReader.readFieldId(parcel)) {
                case 1:
                    label = ParcelReader.readString(parcel);
                    break;
                case 2:
                    count = ParcelReader.readInt(parcel);
                    break;
                default:
                    ParcelReader.skipField(parcel);
            }
        }
        // Ends exactly at the block's end whatever the fields did, so a following block reads from
        // the right place.
        parcel.setDataPosition(end);
        return new PairParcel(label, count);
    }

    @Override
    public PairParcel[] newArray(int size) {
        return new PairParcel[size];
    }
}

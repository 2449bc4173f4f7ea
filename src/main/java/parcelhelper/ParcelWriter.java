/*
 * Writes each length by reserving a zero int, writing the content, then seeking back to put the
 * byte count there. Fields nest inside the block the same way, so all of one object's fields must
 * come between beginHeader and finishHeader.
 */
package parcelhelper;

import android.os.Parcel;

/**
 * Writes a block of fields tagged by id: the block's length in bytes, then each field as its id, its value's
 * length in bytes and the value. A reader can so skip a field whose id it does not know, and the block as a whole.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens a block and returns where it begins, for finishHeader. */
    public static int beginHeader(Parcel parcel) {
        int begin = parcel.dataPosition();
        parcel.writeInt(0);
        return begin;
    }

    /** Closes the block opened at begin by writing its length. */
    public static void finishHeader(Parcel parcel, int begin) {
        patchLength(parcel, begin);
    }

    /** A null value is written only when writeNull is set; an absent field reads back as null too. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int begin = beginField(parcel, id);
            parcel.writeString(value);
            patchLength(parcel, begin);
        }
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int begin = beginField(parcel, id);
        parcel.writeInt(value);
        patchLength(parcel, begin);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        return beginHeader(parcel);
    }

    private static void patchLength(Parcel parcel, int begin) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(begin);
        // Minus 4 leaves out the length int itself: a field begun at 8 that holds one int ends at
        // 16 and stores 4, the bytes a reader skips from 12.
        parcel.writeInt(end - begin - 4);
        // Returns to the end so the next write appends.
        parcel.setDataPosition(end);
    }
}

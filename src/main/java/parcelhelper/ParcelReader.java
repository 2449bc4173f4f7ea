/*
 * Every value sits inside a length-prefixed block. Each reader takes the length, reads the value
 * and then jumps to the block's end, which keeps the position right even when the value used fewer
 * bytes than recorded.
 */
package parcelhelper;

import android.os.Parcel;

/**
 * Reads the blocks that ParcelWriter writes.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads a block's length and returns where the block ends. */
    public static int beginBlock(Parcel parcel) {
        int length = parcel.readInt();
        // A length of 4 read at position 8 leaves the position at 12, so the block ends at 16.
        return parcel.dataPosition() + length;
    }

    /** Reads the id of the next field; its value follows, read by readString, readInt or skipField. */
    public static int readFieldId(Parcel parcel) {
        return parcel.readInt();
    }

    public static String readString(Parcel parcel) {
        int end = beginBlock(parcel);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static int readInt(Parcel parcel) {
        int end = beginBlock(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    /** Reads past a field's value. */
    public static void skipField(Parcel parcel) {
        parcel.setDataPosition(beginBlock(parcel));
    }
}

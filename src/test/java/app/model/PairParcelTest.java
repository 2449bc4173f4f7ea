/*
 * Round-trips PairParcel through writeToParcel and CREATOR: two blocks back to back, a null label,
 * and a hand-written block with an unknown id and fields out of order.
 */
package app.model;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcelhelper.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class PairParcelTest {
    @Test
    public void pairsComeBackFromOneParcel() {
        Parcel parcel = Parcel.obtain();
        new PairParcel("likes", 7).writeToParcel(parcel, 0);
        new PairParcel(null, -2).writeToParcel(parcel, 0);
        // Rewinds before reading; the second pair only reads right if the first read stops at its
        // own block's end.
        parcel.setDataPosition(0);
        PairParcel first = PairParcel.CREATOR.createFromParcel(parcel);
        PairParcel second = PairParcel.CREATOR.createFromParcel(parcel);
        assertEquals("likes", first.getLabel());
        assertEquals(7, first.getCount());
        assertNull(second.getLabel());
        assertEquals(-2, second.getCount());
        assertEquals(3, PairParcel.CREATOR.newArray(3).length);
    }

    @Test
    public void unknownTagsAreReadPast() {
        Parcel parcel = Parcel.obtain();
        int begin = ParcelWriter.beginHeader(parcel);
        // Id 9 is unknown to the creator, so the creator must skip it by its length.
        ParcelWriter.writeString(parcel, 9, "from a newer writer", true);
        ParcelWriter.writeInt(parcel, 2, 5);
        ParcelWriter.writeString(parcel, 1, "shares", false);
        ParcelWriter.finishHeader(parcel, begin);
        // The 42 after the block must be the next int read once the pair is built.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        PairParcel pair = PairParcel.CREATOR.createFromParcel(parcel);
        assertEquals("shares", pair.getLabel());
        assertEquals(5, pair.getCount());
        assertEquals(42, parcel.readInt());
    }
}

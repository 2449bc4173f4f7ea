/*
 * Fixes describeContents at 0, declaring no file descriptors in the content; subclasses supply
 * writeToParcel.
 */
package parcelhelper;

import android.os.Parcelable;

/**
 * A Parcelable that writes itself as one block of tagged fields with ParcelWriter.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

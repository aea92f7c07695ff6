package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class ActivityTransitionEventCreator implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // All three fields default to 0 when absent from the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long time = 0L;
        int type = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 fills the first constructor argument and field 2 the second, even though
            // field 3 is read between them in the chain.
            if (fieldId == 1) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Unknown ids are skipped by length.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    time = SafeParcelReader.readLong(parcel, header);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the reads passed the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionEvent(type, i, time);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionEvent[i];
    }
}

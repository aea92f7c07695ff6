package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzal;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class LocationAvailabilityCreator2 implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop; fields are matched by id, not by order.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The two ints default to 1 and the two longs to -1 when the parcel omits their fields, so
        // these defaults must match what the writer treats as unset.
        int i = 1;
        int j = 1;
        long firstTime = -1, secondTime = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    j = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    firstTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secondTime = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by length so a newer writer with more fields still
                    // parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads passed the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return LocationParcels.availabilityStatus(i, j, firstTime, secondTime);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new zzal[i];
    }
}

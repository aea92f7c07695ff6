package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzs;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class LocationRequestCreator2 implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each local below starts at the value used when its field id is absent from the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = true;
        // Absent fields fall back to an unbounded int limit and a long of Long.MAX_VALUE, the
        // largest values those types hold.
        int limit = Integer.MAX_VALUE;
        long secondLong = Long.MAX_VALUE;
        float f = 0.0f;
        // When field 2 is absent this long is 50, not 0.
        long firstLong = 50;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    limit = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids above 5 are skipped by header length rather than rejected.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if field reads overran the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor argument order differs from the declaration order of the locals, so keep it
        // aligned with the field ids 1 to 5.
        return new zzs(z, firstLong, f, secondLong, limit);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}

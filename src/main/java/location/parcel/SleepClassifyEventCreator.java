package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepClassifyEvent;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class SleepClassifyEventCreator implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Nine fields, ids 1 to 9; each defaults to 0 or false when absent.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int second = 0;
        int first = 0;
        boolean z = false;
        int i = 0;
        int fifth = 0;
        int sixth = 0;
        int third = 0;
        int fourth = 0;
        int seventh = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order; a repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    fifth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    sixth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    seventh = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Field 8 is the only boolean; all other ids read ints.
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids above 9 are skipped by header length so newer writers still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads passed the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 1 to 9, not the order the locals are declared in.
        return new SleepClassifyEvent(first, second, third, fourth, fifth, sixth, seventh, z, i);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new SleepClassifyEvent[i];
    }
}

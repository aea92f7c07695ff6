package location.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzem;

import java.util.ArrayList;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class PendingIntentRequestCreator implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The string defaults to "" rather than null when field 3 is absent; the list and intent
        // stay null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        String str = "";
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                list = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Ids other than 1 to 3 are skipped so newer writers stay readable.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                // The intent is rebuilt through PendingIntent.CREATOR; when it is absent the field
                // stays null.
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        // Throws if reads overran the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return LocationParcels.removeGeofencingRequest(list, pendingIntent, str);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new zzem[i];
    }
}

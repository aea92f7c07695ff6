package location.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class ActivityTransitionResultCreator implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's fields
        // end; every field read below must stay before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<ActivityTransitionEvent> events = null;
        Bundle extras = null;
        // Fields may arrive in any order and repeat; a repeated id overwrites the earlier value,
        // so the last one wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                events = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
            } else if (fieldId != 2) {
                // Ids other than 1 and 2 are skipped by their header length, so data written with
                // extra fields still parses.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                extras = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Fails if the reads overran the end position, so a malformed length cannot leave the
        // parcel misaligned for the next object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing field stays null here, so the constructor must accept null events and null
        // extras.
        return new ActivityTransitionResult(events, extras);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }
}

package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

/**
 * The class implements the {@link Parcelable.Creator}
 */
public final class ActivityTransitionRequestCreator implements Parcelable.Creator {

    /**
     * Creates a new instance of the Parcelable class, instantiating it from the given Parcel
     * whose data had previously been written by Parcelable's writeToParcel().
     *
     * @param parcel the parcel from which to re-create the object instance
     * @return the newly created Parcelable instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // All four fields stay null when absent, so the constructor must handle null lists and
        // tags.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<ActivityTransition> transitions = null;
        String tag = null;
        ArrayList<ClientIdentity> identities = null;
        String secondTag = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field ids map as 1 to transitions, 2 to tag, 3 to identities and 4 to the second
            // tag.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Any other id is skipped by its header length.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondTag = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        // Each element is rebuilt through ClientIdentity.CREATOR.
                        identities = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    }
                } else {
                    tag = SafeParcelReader.createString(parcel, header);
                }
            } else {
                // Each element is rebuilt through ActivityTransition.CREATOR.
                transitions = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
            }
        }
        // Throws if reads overran the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionRequest(transitions, tag, identities, secondTag);
    }

    /**
     * Creates a new array of the Parcelable class.
     *
     * @param i the size of the array
     * @return the newly created array
     */
    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}

/*
 * Rebuilds a ModuleAvailabilityResponse from a SafeParcel-encoded Parcel. It walks the tagged
 * fields up to the object's end offset, keeps field 1 as the already-available flag and field 2 as
 * the status, and skips any other id.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean alreadyAvailable = false;
        int availabilityStatus = 0;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, and an
        // absent id leaves false or 0 in place.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                alreadyAvailable = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                availabilityStatus = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end before the response is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleAvailabilityResponse(alreadyAvailable, availabilityStatus);
    }
}

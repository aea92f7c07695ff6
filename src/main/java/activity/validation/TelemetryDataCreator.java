/*
 * Rebuilds TelemetryData from a safe-parcel encoded Parcel. Field 1 is read as the version code
 * and field 2 as a typed list of MethodInvocation; other fields are skipped, and newArray supplies
 * typed arrays.
 */
package activity.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Stays null if field 2 is absent, and that null is passed to the TelemetryData
        // constructor.
        ArrayList methodInvocations = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Each list element is decoded by MethodInvocation.CREATOR.
                methodInvocations = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            }
        }
        // Confirms reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(versionCode, methodInvocations);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }
}

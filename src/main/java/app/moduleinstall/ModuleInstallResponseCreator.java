/*
 * Rebuilds a ModuleInstallResponse from a SafeParcel-encoded Parcel. It maps field 1 to the
 * session id and field 2 to the already-installed flag, and skips unknown ids.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean alreadyInstalled = false;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // In the availability reader, field 1 is the boolean and field 2 the int. Here they
            // are the other way round, so the branches of the two readers cannot be swapped.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    alreadyInstalled = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                sessionId = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent fields reach the constructor as 0 and false. The session id goes first and the
        // flag second.
        return new ModuleInstallResponse(sessionId, alreadyInstalled);
    }
}

/*
 * Rebuilds a ClientIdentity from a safe-parcel encoded Parcel, reading field 1 as the uid and
 * field 2 as the package name and skipping any other field; newArray supplies typed arrays.
 */
package activity.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the read loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, 0 and null.
        int uid = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                uid = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                packageName = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms reading stopped exactly at the object's end offset before constructing the
        // result.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientIdentity[i];
    }
}

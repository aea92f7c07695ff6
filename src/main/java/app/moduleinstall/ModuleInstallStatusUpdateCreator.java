/*
 * Rebuilds a ModuleInstallStatusUpdate from a SafeParcel-encoded Parcel. It reads five numbered
 * fields in any order until the object's end offset and passes them to the constructor in id
 * order, 1 to 5.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int sessionId = 0;
        // The two byte counts are boxed Long, so an absent field 3 or 4 stays null and can be told
        // apart from a count of zero. The int fields default to 0 instead.
        Long bytesDownloaded = null;
        Long totalBytesToDownload = null;
        int installState = 0;
        int errorCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                sessionId = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                installState = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                bytesDownloaded = SafeParcelReader.readLongObject(parcel, header);
            } else if (fieldId == 4) {
                totalBytesToDownload = SafeParcelReader.readLongObject(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                errorCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
    }
}

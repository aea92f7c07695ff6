/*
 * Rebuilds a ConnectionTelemetryConfiguration from a safe-parcel encoded Parcel. Fields are read
 * in whatever order they appear, up to the end offset from the object header. Field 1 is a nested
 * RootTelemetryConfiguration, fields 2 and 3 are booleans, fields 4 and 6 are int arrays and field
 * 5 is an int; any other id is skipped. The six values go to the constructor in field-id order,
 * and newArray supplies typed arrays.
 */
package activity.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults for any field absent from the parcel: null for the nested configuration and
        // both arrays, false or 0 for the rest.
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        boolean methodInvocationsEnabled = false;
        boolean methodTimingEnabled = false;
        int[] allowedMethodKeys = null;
        int maxMethodInvocations = 0;
        int[] disallowedMethodKeys = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // The nested object is decoded with RootTelemetryConfiguration's own CREATOR.
                    rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    methodInvocationsEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    methodTimingEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    allowedMethodKeys = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    maxMethodInvocations = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    disallowedMethodKeys = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, methodInvocationsEnabled, methodTimingEnabled, allowedMethodKeys, maxMethodInvocations, disallowedMethodKeys);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionTelemetryConfiguration[i];
    }
}

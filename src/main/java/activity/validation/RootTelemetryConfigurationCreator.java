/*
 * Rebuilds a RootTelemetryConfiguration from a safe-parcel encoded Parcel. It reads int field 1,
 * boolean fields 2 and 3, and int fields 4 and 5, in any order, up to the header's end offset.
 * Unrecognised ids are skipped, and the five values go to the constructor in field-id order;
 * newArray supplies typed arrays.
 */
package activity.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults of 0 and false.
        int version = 0;
        boolean invocationTelemetryEnabled = false;
        boolean timingTelemetryEnabled = false;
        int batchPeriod = 0;
        int batchSize = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Example: a header with field id 4 falls through the first three checks and is stored
            // as batchPeriod.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                batchSize = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            batchPeriod = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Confirms reading stopped at the object's end offset before constructing the result.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(version, invocationTelemetryEnabled, timingTelemetryEnabled, batchPeriod, batchSize);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RootTelemetryConfiguration[i];
    }
}

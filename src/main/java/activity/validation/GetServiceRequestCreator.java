/*
 * Decodes a safe-parcel encoded Parcel into the object built by SignInButtonConfigFactory.create.
 * Fields 1, 2 and 3 are passed as ints and field 4 as a Scope array. Unknown field ids are
 * skipped, and newArray returns zax arrays.
 */
package activity.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zax;

public final class GetServiceRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Scopes stay null and the three ints stay 0 when their fields are absent.
        Scope[] scopes = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int buttonSize = 0;
        int colorScheme = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested checks dispatch on field id: 1 is the version code, 2 the button size, 3
            // the color scheme, 4 the scopes, and anything else is skipped.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            // Each Scope element is decoded with Scope.CREATOR.
                            scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                        }
                    } else {
                        colorScheme = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    buttonSize = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Confirms the loop ended exactly at the object's end offset before the values are handed
        // on.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return SignInButtonConfigFactory.create(versionCode, buttonSize, colorScheme, scopes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zax[i];
    }
}

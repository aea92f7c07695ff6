/*
 * Creates a zax sign-in button config without calling its constructor: the four values are written
 * into a pooled Parcel as one safe-parcel object, then read back through zax.CREATOR.
 */
package activity.validation;

import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zax;

/**
 * Builds play-services-base's sign-in button config (zax), whose constructor is package-private,
 * by writing its four fields in the safe-parcel layout and reading them back through its public
 * CREATOR.
 */
public final class SignInButtonConfigFactory {

    private SignInButtonConfigFactory() {
    }

    public static zax create(int versionCode, int buttonSize, int colorScheme, Scope[] scopes) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            // Field ids 1 to 4 must be the ones zax.CREATOR expects for each of the four values.
            SafeParcelWriter.writeInt(parcel, 1, versionCode);
            SafeParcelWriter.writeInt(parcel, 2, buttonSize);
            SafeParcelWriter.writeInt(parcel, 3, colorScheme);
            SafeParcelWriter.writeTypedArray(parcel, 4, scopes, 0, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            // Rewinds to the header so the creator reads the object just written; without this,
            // reading would start past the end of the data.
            parcel.setDataPosition(0);
            return zax.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

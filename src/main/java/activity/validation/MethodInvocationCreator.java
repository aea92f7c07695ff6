/*
 * Rebuilds a MethodInvocation from a safe-parcel encoded Parcel, acting as the Parcelable creator
 * for that type. createFromParcel reads field headers until the object's end position and stores
 * each known field id, 1 through 9, in a local. It skips unknown ids, then checks that reading
 * stopped exactly at the end before calling the constructor.
 */
package activity.validation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
    public final Object[] newArray(int n) {
        return new MethodInvocation[n];
    }

    public final Object createFromParcel(Parcel parcel) {
        String string = null;
        int n = 0;
        int n2 = SafeParcelReader.validateObjectHeader(parcel);
        long l = 0L;
        long l2 = 0L;
        int n3 = 0;
        // Field 9 defaults to -1 when absent; the other numeric fields default to 0 and the
        // strings default to null.
        int n4 = -1;
        int n5 = 0;
        String string2 = null;
        int n6 = 0;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < n2) {
            int n7 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(n7)) {
                case 1: {
                    n6 = SafeParcelReader.readInt(parcel, n7);
                    break;
                }
                case 2: {
                    n = SafeParcelReader.readInt(parcel, n7);
                    break;
                }
                case 3: {
                    n3 = SafeParcelReader.readInt(parcel, n7);
                    break;
                }
                case 4: {
                    l = SafeParcelReader.readLong(parcel, n7);
                    break;
                }
                case 5: {
                    l2 = SafeParcelReader.readLong(parcel, n7);
                    break;
                }
                case 6: {
                    string2 = SafeParcelReader.createString(parcel, n7);
                    break;
                }
                case 7: {
                    string = SafeParcelReader.createString(parcel, n7);
                    break;
                }
                case 8: {
                    n5 = SafeParcelReader.readInt(parcel, n7);
                    break;
                }
                case 9: {
                    n4 = SafeParcelReader.readInt(parcel, n7);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n7);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n2);
        // The arguments follow field id order, 1 through 9.
        return new MethodInvocation(n6, n, n3, l, l2, string2, string, n5, n4);
    }
}

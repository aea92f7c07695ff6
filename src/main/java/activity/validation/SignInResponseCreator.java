/*
 * Rebuilds a zat instance from a safe-parcel encoded Parcel. It reads an Account, an int and a
 * GoogleSignInAccount by field id until the object's end, then checks that reading stopped exactly
 * at the end.
 */
package activity.validation;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;

public final class SignInResponseCreator implements Parcelable.Creator {
    public final Object[] newArray(int n) {
        return new zat[n];
    }

    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        int n2 = 0;
        int n3 = 0;
        GoogleSignInAccount googleSignInAccount = null;
        // Each header packs a field id and a size, and readHeader moves past it so the next read
        // starts at the value.
        while (parcel.dataPosition() < n) {
            int n4 = SafeParcelReader.readHeader(parcel);
            int n5 = SafeParcelReader.getFieldId(n4);
            // Ids 1 to 4 are known and any other id is skipped; fields may come in any order, and
            // absent ones keep null or 0.
            if (n5 != 1) {
                if (n5 != 2) {
                    if (n5 != 3) {
                        if (n5 != 4) {
                            SafeParcelReader.skipUnknownField(parcel, n4);
                            continue;
                        }
                        // Nested parcelables are decoded with their own CREATOR.
                        googleSignInAccount = SafeParcelReader.createParcelable(parcel, n4, GoogleSignInAccount.CREATOR);
                        continue;
                    }
                    n3 = SafeParcelReader.readInt(parcel, n4);
                    continue;
                }
                account = SafeParcelReader.createParcelable(parcel, n4, Account.CREATOR);
                continue;
            }
            n2 = SafeParcelReader.readInt(parcel, n4);
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new zat(account, n3, googleSignInAccount);
    }
}

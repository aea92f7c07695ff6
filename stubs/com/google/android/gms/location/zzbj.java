// Stands in for play-services-location's older zzbj (the settings-request configuration: three
// strings at safe-parcel fields 1, 2 and 5), which play-services-location 21.3.0 no longer ships.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import location.parcel.TripleStringCreator;

public final class zzbj extends AbstractSafeParcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzbj> CREATOR = new TripleStringCreator();

    /** Field 5. */
    public final String zza;
    /** Field 1. */
    public final String zzb;
    /** Field 2. */
    public final String zzc;

    public zzbj(String zza, String zzb, String zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, zzb, false);
        SafeParcelWriter.writeString(parcel, 2, zzc, false);
        SafeParcelWriter.writeString(parcel, 5, zza, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

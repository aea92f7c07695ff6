/*
 * Each factory obtains a pooled Parcel and writes a safe-parcel header and then the fields by id.
 * It closes the header, rewinds, and hands the parcel to the class's CREATOR, recycling the parcel
 * in finally. The ids and types written must match what each CREATOR reads, and nothing is shared
 * between calls. availabilityStatus builds the zzal elements that locationAvailability takes as
 * its statuses array.
 */
package location.parcel;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzbj;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzal;

import java.util.List;

/**
 * Builds play-services-location 21.3.0 parcelables whose constructors are package-private, by
 * writing their fields in the library's safe-parcel layout and reading them back through the
 * classes' public CREATORs.
 */
public final class LocationParcels {

    /**
     * Not instantiable; every member is static.
     */
    private LocationParcels() {
    }

    /**
     * LocationAvailability: field 1 cell status, 2 wifi status, 3 elapsed realtime, 4 location
     * status, 5 batched statuses.
     */
    public static LocationAvailability locationAvailability(int locationStatus, int cellStatus, int wifiStatus, long elapsedRealtimeNs, zzal[] statuses) {
        Parcel parcel = Parcel.obtain();
        try {
            // The header reserves a length slot that finishObjectHeader fills once the fields are
            // written. The reader uses that length to find where the object ends.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            // Field ids, not argument order, decide placement. locationStatus comes first in the
            // signature but is written as field 4.
            SafeParcelWriter.writeInt(parcel, 1, cellStatus);
            SafeParcelWriter.writeInt(parcel, 2, wifiStatus);
            SafeParcelWriter.writeLong(parcel, 3, elapsedRealtimeNs);
            SafeParcelWriter.writeInt(parcel, 4, locationStatus);
            // With writeNull false, a null statuses array writes no field 5, so the reader keeps
            // its default for it.
            SafeParcelWriter.writeTypedArray(parcel, 5, statuses, 0, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            // Writing left the position at the end of the data. Without rewinding,
            // createFromParcel would start reading past it.
            parcel.setDataPosition(0);
            return LocationAvailability.CREATOR.createFromParcel(parcel);
        } finally {
            // Runs both on success and on a failing read, returning the parcel to the pool either
            // way.
            parcel.recycle();
        }
    }

    /**
     * The per-source availability status (zzal, formerly zzbo): fields 1 and 2 ints, 3 and 4 times.
     */
    public static zzal availabilityStatus(int first, int second, long firstTime, long secondTime) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, first);
            SafeParcelWriter.writeInt(parcel, 2, second);
            SafeParcelWriter.writeLong(parcel, 3, firstTime);
            SafeParcelWriter.writeLong(parcel, 4, secondTime);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return zzal.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The remove-geofences request (zzem, formerly zzbq): field 1 geofence ids, 2 pending intent,
     * 3 tag.
     */
    public static zzem removeGeofencingRequest(List<String> ids, PendingIntent pendingIntent, String tag) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            // Each call here passes writeNull false, so a null ids list, intent or tag writes
            // nothing under its id.
            SafeParcelWriter.writeStringList(parcel, 1, ids, false);
            SafeParcelWriter.writeParcelable(parcel, 2, pendingIntent, 0, false);
            SafeParcelWriter.writeString(parcel, 3, tag, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return zzem.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * GeofencingRequest: field 1 geofences, 2 initial trigger, 3 tag, 4 attribution tag (the
     * library's reader skips fields it no longer keeps).
     */
    public static GeofencingRequest geofencingRequest(List<zzek> geofences, int initialTrigger, String tag, String attributionTag) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            // Each geofence is written as a typed parcelable, in list order.
            SafeParcelWriter.writeTypedList(parcel, 1, geofences, false);
            SafeParcelWriter.writeInt(parcel, 2, initialTrigger);
            SafeParcelWriter.writeString(parcel, 3, tag, false);
            SafeParcelWriter.writeString(parcel, 4, attributionTag, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return GeofencingRequest.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * LocationSettingsRequest: field 1 location requests, 2 always show, 3 needs BLE, 5 the
     * settings configuration (which the 21.3.0 reader skips).
     */
    public static LocationSettingsRequest locationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, zzbj configuration) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeTypedList(parcel, 1, requests, false);
            SafeParcelWriter.writeBoolean(parcel, 2, alwaysShow);
            SafeParcelWriter.writeBoolean(parcel, 3, needBle);
            // Field 4 is not written. Ids need not be contiguous, because every field carries its
            // own id and size.
            SafeParcelWriter.writeParcelable(parcel, 5, configuration, 0, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return LocationSettingsRequest.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

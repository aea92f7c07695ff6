/*
 * Decodes a LocationRequest from a parcel of up to nine fields. The request is rebuilt through the
 * public setters on a default-constructed request rather than through a constructor.
 */
package location.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

/**
 * A creator for the {@link LocationRequest} class.
 */
public final class LocationRequestCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults used for absent fields are priority 102, interval 3600000, fastest interval 600000,
    // expiration Long.MAX_VALUE, update count Integer.MAX_VALUE, and zero for displacement and max
    // wait.
    int priority;
    priority = 102;
    long interval;
    interval = 3600000L;
    long fastestInterval;
    fastestInterval = 600000L;
    boolean countLoc = false;
    boolean dropPullBack = false;
    long orZero;
    // Field 5 feeds setExpirationTime, field 6 setNumUpdates, field 7 setSmallestDisplacement,
    // field 8 setMaxWaitTime and field 9 setWaitForAccurateLocation.
    orZero = Long.MAX_VALUE;
    int limit;
    limit = Integer.MAX_VALUE;
    float destructiveReturn = 0.0F;
    long gradualExpiration = 0L;

    // Each pass reads one header and dispatches on its id, and a repeated id overwrites the
    // earlier value.
    while (parcel.dataPosition() < i) {
      int spot = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(spot)) {
        case 1:
          priority = SafeParcelReader.readInt(parcel, spot);
          break;
        case 2:
          interval = SafeParcelReader.readLong(parcel, spot);
          break;
        case 3:
          fastestInterval = SafeParcelReader.readLong(parcel, spot);
          break;
        case 4:
          countLoc = SafeParcelReader.readBoolean(parcel, spot);
          break;
        case 5:
          orZero = SafeParcelReader.readLong(parcel, spot);
          break;
        case 6:
          limit = SafeParcelReader.readInt(parcel, spot);
          break;
        case 7:
          destructiveReturn = SafeParcelReader.readFloat(parcel, spot);
          break;
        case 8:
          gradualExpiration = SafeParcelReader.readLong(parcel, spot);
          break;
        case 9:
          dropPullBack = SafeParcelReader.readBoolean(parcel, spot);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, spot);
      }
    }
    // Checks that the read position matches the object end before any setter runs.
    SafeParcelReader.ensureAtEnd(parcel, i);
    // The nine-argument constructor is package-private; the public setters build the same request.
    return new LocationRequest().setPriority(priority).setInterval(interval).setFastestInterval(fastestInterval)
        .setExpirationTime(orZero).setNumUpdates(limit).setSmallestDisplacement(destructiveReturn)
        .setMaxWaitTime(gradualExpiration).setWaitForAccurateLocation(dropPullBack);
  }

  @Override public final Object[] newArray(int i) {
    return new LocationRequest[i];
  }
}

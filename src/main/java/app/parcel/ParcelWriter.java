/*
 * Writes fields into an Android Parcel in a tagged layout. Each field starts with an int whose low
 * 16 bits hold the field id and whose high 16 bits hold the payload size in bytes. A fixed-size
 * value needs only that int. A variable-size value sets the size bits to 0xFFFF and is followed by
 * a separate length int, which beginHeader reserves and finishHeader fills in. For a null value, a
 * nullable writer either omits the field or, when writeNull is set, writes a header with size 0.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter
{
    /**
     * Copies every byte of source, from offset 0 to its dataSize, as one length-prefixed field,
     * whatever source's current position is.
     */
    public static void writeParcelFragment(final Parcel parcel, final int id, final Parcel source, final boolean writeNull) {
        if (source == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.appendFrom(source, 0, source.dataSize());
        finishHeader(parcel, header);
    }
    
    /**
     * Writes 1 as a placeholder, lets the object write itself, then seeks back and replaces the
     * placeholder with the byte count before returning to the end. Example: an object that writes
     * 12 bytes starting at position 40 leaves 12 at 40 and the position at 56.
     */
    public static void writeParcelableWithSize(final Parcel parcel, final Parcelable parcelable, final int flags) {
        final int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        final int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        final int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }
    
    /**
     * Packs id and size into one int, so id must fit in 16 bits or it spills into the size bits.
     * Example: id 2 with size 8 gives 0x00080002.
     */
    public static void writeSmallHeader(final Parcel parcel, final int id, final int size) {
        parcel.writeInt(id | size << 16);
    }
    
    public static void writeBundle(final Parcel parcel, final int id, final Bundle bundle, final boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, header);
    }
    
    public static void writeInt(final Parcel parcel, final int id, final int value) {
        writeSmallHeader(parcel, id, 4);
        parcel.writeInt(value);
    }
    
    /**
     * The short is widened and written as a 4-byte int, so its header size is 4, just as in
     * writeInt.
     */
    public static void writeShort(final Parcel parcel, final int id, final short value) {
        writeSmallHeader(parcel, id, 4);
        parcel.writeInt(value);
    }
    
    public static void writeStringArray(final Parcel parcel, final int id, final String[] stringArray, final boolean writeNull) {
        if (stringArray == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.writeStringArray(stringArray);
        finishHeader(parcel, header);
    }
    
    /**
     * Writes the count, then each element with its own size int, or a 0 for a null element.
     * Elements are written with flags 0, and any element that is not Parcelable makes the cast
     * throw ClassCastException.
     */
    public static void writeParcelableList(final Parcel parcel, final int id, final List list, final boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        final int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; ++i) {
            final Parcelable parcelable = (Parcelable)list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            }
            else {
                writeParcelableWithSize(parcel, parcelable, 0);
            }
        }
        finishHeader(parcel, header);
    }
    
    public static void writeDouble(final Parcel parcel, final int id, final double value) {
        writeSmallHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }
    
    public static void writeFloat(final Parcel parcel, final int id, final float value) {
        writeSmallHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }
    
    /**
     * Stored as a 4-byte int: 1 for true, 0 for false.
     */
    public static void writeBoolean(final Parcel parcel, final int id, final boolean value) {
        writeSmallHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }
    
    /**
     * Writes the id with all size bits set, then a 0 placeholder for the length, and returns the
     * position where the payload starts. The caller must pass that position to finishHeader.
     * Example: id 3 at position 0 writes 0xFFFF0003 and then 0, and returns 8.
     */
    public static int beginHeader(final Parcel parcel, final int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
    
    /**
     * Measures the payload from start to the current position, overwrites the placeholder 4 bytes
     * before start, and then restores the position so that later writes append. Example: with
     * start 8 and position 28, it writes 20 at position 4 and returns to 28.
     */
    public static void finishHeader(final Parcel parcel, final int start) {
        final int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }
    
    public static void writeLong(final Parcel parcel, final int id, final long value) {
        writeSmallHeader(parcel, id, 8);
        parcel.writeLong(value);
    }
    
    public static void writeLongNullable(final Parcel parcel, final int id, final Long value, final boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        writeSmallHeader(parcel, id, 8);
        parcel.writeLong(value);
    }
    
    /**
     * No inner size int is written here, unlike for list and array elements; the header's length
     * covers the object's bytes.
     */
    public static void writeParcelable(final Parcel parcel, final int id, final Parcelable parcelable, final int flags, final boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, header);
    }
    
    public static void writeString(final Parcel parcel, final int id, final String s, final boolean writeNull) {
        if (s == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.writeString(s);
        finishHeader(parcel, header);
    }
    
    /**
     * Opens the outer object with the fixed id 20293 in place of a field id. Pass the returned
     * start to finishObjectHeader after all fields are written, so that they count toward the
     * object's length.
     */
    public static int beginObjectHeader(final Parcel parcel) {
        return beginHeader(parcel, 20293);
    }
    
    public static void finishObjectHeader(final Parcel parcel, final int start) {
        finishHeader(parcel, start);
    }
    
    public static void writeBinder(final Parcel parcel, final int id, final IBinder binder, final boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, header);
    }
    
    public static void writeIntArray(final Parcel parcel, final int id, final int[] ints, final boolean writeNull) {
        if (ints == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.writeIntArray(ints);
        finishHeader(parcel, header);
    }
    
    /**
     * Uses the same element layout as writeParcelableList, but passes the caller's flags to each
     * element.
     */
    public static void writeParcelableArray(final Parcel parcel, final int id, final Parcelable[] array, final int flags, final boolean writeNull) {
        if (array == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        final int length = array.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; ++i) {
            final Parcelable parcelable = array[i];
            if (parcelable == null) {
                parcel.writeInt(0);
            }
            else {
                writeParcelableWithSize(parcel, parcelable, flags);
            }
        }
        finishHeader(parcel, header);
    }
    
    public static void writeStringList(final Parcel parcel, final int id, final List list, final boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeSmallHeader(parcel, id, 0);
            }
            return;
        }
        final int header = beginHeader(parcel, id);
        parcel.writeStringList(list);
        finishHeader(parcel, header);
    }
}

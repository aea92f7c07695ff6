/*
 * Converts SerializedRecord to and from a JSON object for Gson, using the supplied Gson instance
 * for the nested RecordDetails value. writeRecord emits details, a number, the kind as a string
 * and the text, in that order, each under a name produced at run time by decodeString. readRecord
 * accepts the names in any order and matches each one by hash code, then by equality with a
 * decoded name. It skips unknown names and leaves fields unchanged for null or absent values.
 * decodeString expands its input into a buffer with four leading characters, replaces each later
 * character through a reflectively resolved method, and returns the text after that prefix.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.reflect.ReflectionCache;
import com.decoder.state.DecodeState;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public final class SerializedRecordAdapter extends TypeAdapter {
    // Counters that only steer the opaque branches of the string decoder.
    private static int decodeCounter;
    private static int decodeOffset = 1;
    // Counters that only steer the opaque branches of read and write.
    private static int flowCounter = 1;
    private static int flowOffset;
    /**
     * key is used twice in decodeString: XORed with a long constant to prepare the buffer, and
     * passed unchanged as the third argument of every per-character call.
     */
    private static long key = 8106569454131760246L;
    /**
     * The Gson instance supplies the RecordDetails adapter for both reading and writing;
     * getAdapter is called again for each record.
     */
    private Gson gson;

    public SerializedRecordAdapter(Gson gson) {
        this.gson = gson;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeString(String str, int count, Object[] out) {
        try {
            int offset = decodeOffset;
            decodeCounter = (offset + 85) % 128;
            Object source;
            if (str != null) {
                decodeCounter = (offset + 1) % 128;
                source = str.toCharArray();
            } else {
                source = str;
            }
            char[] input = (char[]) source;
            DecodeState state = new DecodeState();
            // The buffer's first four characters are never part of the result; they are combined
            // with later characters through position % 4 below.
            char[] buffer = DecodeState.prepareBuffer(key ^ 0xa45b2bf6013a02d5L, input, count);
            state.position = 4;
            while (true) {
                int position = state.position;
                if (position >= buffer.length) {
                    break;
                }
                decodeCounter = (decodeOffset + 55) % 128;
                int index = state.index = position - 4;
                // Each character from index 4 on is XORed with one of the first four, chosen by
                // position % 4: position 4 uses 0, 5 uses 1 and 9 uses 1 again. The result, its
                // output index (position minus 4) and the key are then passed to the reflected
                // method.
                long mixed = buffer[position] ^ buffer[position % 4];
                long indexValue = index;
                long keyValue = key;
                Throwable failure;
                invocation: {
                    Map map;
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = keyValue;
                        args[1] = indexValue;
                        args[0] = mixed;
                        map = ReflectionCache.methodCache;
                        // The method is looked up once and kept in ReflectionCache.methodCache
                        // under a fixed key; later characters and later calls reuse it.
                        Object method = map.get(605392062);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L)
                                    + 288, (ViewConfiguration.getScrollBarSize() >> 8) + 42,
                                    (char) KeyEvent.keyCodeFromString(""));
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = type.getMethod("", parameterTypes);
                            map.put(605392062, method);
                        }
                        // The null receiver means a static method. Its char result overwrites the
                        // slot in place, and because position % 4 always points into the untouched
                        // prefix, no character is combined with one already decoded.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invocation;
                    }
                    buffer[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = map.get(-744947828);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout()
                                    >> 16) + 383, 51 - View.getDefaultSize(0, 0),
                                    (char) (Color.rgb(0, 0, 0) + 16841909))).getMethod("", Object.class, Object.class);
                            map.put(-744947828, method);
                        }
                        // Advances the decoder state to the next character.
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Exceptions from the invoked method arrive wrapped in InvocationTargetException,
                // so the cause is thrown when there is one, and the reflective failure itself
                // otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The four-character prefix is dropped, so the result is four characters shorter than
            // the buffer.
            String result = new String(buffer, 4, buffer.length - 4);
            int next = decodeCounter + 75;
            decodeOffset = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            out[0] = result;
        } catch (Throwable undeclared) {
            // Every failure, including the unwrapped cause above, propagates as is through rethrow
            // without being declared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes the four properties in a fixed order; each name comes from its own decodeString call,
     * whose length is set by a platform expression with constant arguments.
     */
    private void writeRecord(JsonWriter writer, SerializedRecord record) throws IOException {
        flowCounter = (flowOffset + 25) % 128;
        writer.beginObject();
        int firstCount = 1 - TextUtils.getOffsetBefore("", 0);
        Object[] firstName = new Object[1];
        decodeString("", firstCount, firstName);
        writer.name(((String) firstName[0]).intern());
        // The nested details object is written by whatever adapter the Gson instance has for
        // RecordDetails, so its shape and its handling of null are defined there.
        gson.getAdapter(RecordDetails.class).write(writer, record.details);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The count is the negated sign of the packed position: a positive value gives -1, zero
        // gives 0 and a negative value gives 1.
        int secondCount = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] secondName = new Object[1];
        decodeString("", secondCount, secondName);
        writer.name(((String) secondName[0]).intern()).value(record.primitive);
        int thirdCount = Color.green(0) + 1;
        Object[] thirdName = new Object[1];
        decodeString("",
                thirdCount, thirdName);
        // kind is written in its toString form, which readRecord converts back through
        // RecordKind.Companion.fromValue; a null kind raises NullPointerException here, with the
        // object left open.
        writer.name(((String) thirdName[0]).intern()).value(record.kind.toString());
        int fourthCount = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] fourthName = new Object[1];
        decodeString("", fourthCount, fourthName);
        // JsonWriter writes a JSON null when given a null String, so a null text still produces
        // the property.
        writer.name(((String) fourthName[0]).intern()).value(record.text);
        writer.endObject();
        int next = flowCounter + 67;
        flowOffset = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads one JSON object into a new SerializedRecord. Fields that are absent from the input, or
     * present with a JSON null, keep the values set by the no-argument constructor.
     */
    private SerializedRecord readRecord(JsonReader reader) throws IOException {
        SerializedRecord record = new SerializedRecord();
        reader.beginObject();
        // name holds the most recent property name; a NAME token only records it, and the next
        // iteration reads that property's value.
        String name = null;
        while (reader.hasNext()) {
            JsonToken token = reader.peek();
            if (token == JsonToken.NAME) {
                name = reader.nextName();
                flowCounter = (flowOffset + 75) % 128;
                continue;
            }
            // A JSON null falls through to nextNull at the bottom of the loop, so the reader moves
            // past it without changing the record.
            if (name != null && token != JsonToken.NULL) {
                int next = flowCounter + 79;
                flowOffset = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                // The switch narrows by hash code and then compares against a decoded name, so a
                // different name that shares a hash code keeps field at -1 and is skipped.
                int hashCode = name.hashCode();
                int field = -1;
                switch (hashCode) {
                    case 603197846:
                        {
                            int count = KeyEvent.keyCodeFromString("") + 1;
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    count, decoded);
                            if (name.equals(((String) decoded[0]).intern())) {
                                field = 2;
                            }
                            break;
                        }
                    case 1402633315:
                        {
                            int count = View.MeasureSpec.getMode(0) + 1;
                            Object[] decoded = new Object[1];
                            decodeString("", count, decoded);
                            if (name.equals(((String) decoded[0]).intern())) {
                                flowCounter = (flowOffset + 41) % 128;
                                field = 0;
                            }
                            break;
                        }
                    case 1536908355:
                        {
                            int count = Color.rgb(0, 0, 0) + 16777217;
                            Object[] decoded = new Object[1];
                            decodeString("", count, decoded);
                            if (name.equals(((String) decoded[0]).intern())) {
                                int branch = flowCounter + 111;
                                flowOffset = branch % 128;
                                if (branch % 2 != 0) {
                                    field = 4;
                                    break;
                                }
                                field = 3;
                            }
                            break;
                        }
                    case 1829500859:
                        {
                            int count = View.getDefaultSize(0, 0) + 1;
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    count, decoded);
                            if (name.equals(((String) decoded[0]).intern())) {
                                flowOffset = (flowCounter + 13) % 128;
                                field = 1;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // Field code 0 reads details through the Gson adapter, 1 a double, 2 the kind and
                // 3 the text. Any other code, including -1 for an unknown name, consumes the value
                // with skipValue so the reader stays in step.
                if (field != 0) {
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                reader.skipValue();
                                continue;
                            }
                            record.text = reader.nextString();
                            continue;
                        }
                        // The kind arrives as a string token and is converted by
                        // RecordKind.Companion.fromValue.
                        record.kind = RecordKind.Companion.fromValue(reader.nextString());
                        continue;
                    }
                    // nextDouble takes a number or a numeric string token and throws for any other
                    // token, such as an object or a boolean.
                    record.primitive = reader.nextDouble();
                    continue;
                }
                record.details = gson.getAdapter(RecordDetails.class).read(reader);
                continue;
            }
            reader.nextNull();
        }
        // endObject consumes the closing brace; this works only because every branch above
        // consumed the value it saw.
        reader.endObject();
        return record;
    }

    /**
     * Delegates to readRecord, so the reader must be positioned at the start of an object, and it
     * is left just past that object's end.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        int next = flowCounter + 27;
        flowOffset = next % 128;
        int parity = next % 2;
        SerializedRecord record = readRecord(reader);
        if (parity != 0) {
            int trap = 34 / 0;
        }
        int after = flowOffset + 95;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int trap = 62 / 0;
        }
        return record;
    }

    /**
     * The value is cast to SerializedRecord, so any other type raises ClassCastException. A null
     * value fails in writeRecord on the first field access, after the object and its first name
     * are already written.
     */
    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        flowOffset = (flowCounter + 11) % 128;
        writeRecord(writer, (SerializedRecord) value);
        int next = flowCounter + 61;
        flowOffset = next % 128;
        if (next % 2 != 0) {
            int trap = 10 / 0;
        }
    }

    /**
     * At the call site, type inference makes T an unchecked type, so the unchecked cast lets any
     * Throwable, checked or not, leave methods that declare none. The RuntimeException return type
     * exists only so callers can write throw rethrow(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Converts WAFConfiguration objects to and from JSON objects for Gson, with three members that
 * fill the kind, value and mode fields. read and write hand the real work to readConfiguration and
 * writeConfiguration. Neither stores the JSON key names as literals: each name is rebuilt on every
 * call by decodeString, from five numeric arguments and the static tables. decodeString gets its
 * helper methods by reflection and caches them in MethodRegistry.methodCache, so the first call
 * for each helper pays for loadClass and getMethod. Every call also advances the static counters.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.reflect.MethodRegistry;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.strings.decode.DecodeState;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * This is a raw TypeAdapter. read returns the configuration as a plain Object, and write casts its
 * argument to WAFConfiguration before writing anything, so a value of any other type fails with
 * ClassCastException and leaves the writer untouched.
 */
public final class ChallengeAdapter extends TypeAdapter {

    // Counters that only feed each other's arithmetic; they carry no data.
    private static int decodeState;
    private static int decodeSeed = 1;
    /**
     * Nothing in this class assigns this array. decodeString reads it only on the branches it
     * takes when byteTable is null.
     */
    private static short[] shortTable;
    private static int adapterState = 1;
    private static int adapterSeed;
    /**
     * Passed with initialValue to helper n to pick the table index that holds a length. It is also
     * XOR-unmasked into the start position.
     */
    private static int tableOffset = -1865204462;
    /**
     * Passed with delta to helper n to get the length directly. It is also added to a length that
     * is read from a table.
     */
    private static int lengthKey = 1317552871;
    /**
     * Passed to helper o together with charOffset when the first character is produced.
     */
    private static int builderKey = -802215163;
    /**
     * Every key name is rebuilt from these bytes, so changing any byte changes the names that are
     * read and written.
     */
    private static byte[] byteTable = {94, -86, 85, -38, 35, 33, -63, 115, -125, -127, -96, -96, -96};

    /**
     * The reader must be positioned at the start of an object. It returns a new WAFConfiguration,
     * and any member missing from the JSON leaves its field as the new instance had it.
     */
    private static WAFConfiguration readConfiguration(JsonReader metricsJsonReader) throws IOException {
        WAFConfiguration waFConfiguration = new WAFConfiguration();
        metricsJsonReader.beginObject();
        adapterState = (adapterSeed + 5) % 128;
        // Holds the name of the member being read. Because a name always comes before its value
        // inside an object, the tag matches the value handled in the next pass.
        String jsonTag = null;
        while (metricsJsonReader.hasNext()) {
            adapterState = (adapterSeed + 63) % 128;
            JsonToken jsonToken = metricsJsonReader.peek();
            // A name token only records the key, then loops round to read that key's value.
            if (jsonToken == JsonToken.NAME) {
                jsonTag = metricsJsonReader.nextName();
                continue;
            }
            // A JSON null for any key skips the matching below and is consumed by nextNull, so the
            // field keeps its earlier value.
            if (jsonTag != null && jsonToken != JsonToken.NULL) {
                // Keys are matched by hash code first, then against the decoded name.
                int hashCode = jsonTag.hashCode();
                // A value of -1 means an unknown key. Values 0, 1 and 2 select kind, value and
                // mode below. The index is set only when both the hash and the decoded name match,
                // so a different string whose hash collides still fails the equals check.
                int fieldIndex = -1;
                if (hashCode != 3373707) {
                    if (hashCode != 3594628) {
                        if (hashCode == 111972721) {
                            // Each branch rebuilds the expected key with decodeString from five
                            // arguments: constants adjusted by framework calls on fixed inputs.
                            int initialValue = 564428881 - View.MeasureSpec.getSize(0);
                            int charOffset = 1633195728 - TextUtils.indexOf("", '0');
                            short shift = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int delta = TextUtils.indexOf("", '0') - 65;
                            byte mask = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 118);
                            Object[] decoded = new Object[1];
                            decodeString(initialValue, charOffset, shift, delta, mask, decoded);
                            // intern gives the pooled copy of the decoded name. equals compares
                            // the text itself, so the match does not depend on interning.
                            if (jsonTag.equals(((String) decoded[0]).intern())) {
                                adapterState = (adapterSeed + 41) % 128;
                                fieldIndex = 1;
                            }
                        }
                    } else {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int initialValue = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 564428884;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int charOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1633195729;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        short shift = (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                - 1);
                        int delta = TextUtils.indexOf("", '0', 0, 0) - 66;
                        byte mask = (byte) (-40 - TextUtils.getOffsetBefore("", 0));
                        Object[] decoded = new Object[1];
                        decodeString(initialValue, charOffset, shift, delta, mask, decoded);
                        // If the hash matched but the decoded name differs, fieldIndex stays -1
                        // and the value is skipped below.
                        if (jsonTag.equals(((String) decoded[0]).intern())) {
                            fieldIndex = 2;
                        }
                    }
                } else {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int initialValue = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 564428877;
                    int charOffset = Drawable.resolveOpacity(0, 0) + 1633195721;
                    short shift = (short) (-16777216 - Color.rgb(0, 0, 0));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int delta = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 68;
                    byte mask = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 6);
                    Object[] decoded = new Object[1];
                    decodeString(initialValue, charOffset, shift, delta, mask, decoded);
                    if (jsonTag.equals(((String) decoded[0]).intern())) {
                        fieldIndex = 0;
                    }
                }
                if (fieldIndex != 0) {
                    if (fieldIndex != 1) {
                        if (fieldIndex != 2) {
                            // skipValue consumes the whole value, including any nested objects or
                            // arrays, so unknown keys are ignored without disturbing the reader's
                            // position.
                            metricsJsonReader.skipValue();
                            continue;
                        }
                        // nextString accepts a string or a number token and throws
                        // IllegalStateException for an object, array or boolean. ConfigMode.parse
                        // then turns the text into a mode.
                        waFConfiguration.mode = ModelTypes.ConfigMode.parse(metricsJsonReader.nextString());
                        adapterState = (adapterSeed + 71) % 128;
                        continue;
                    }
                    // parseReader consumes the next value whatever its shape, whether object,
                    // array or primitive, as a Gson JSON tree.
                    waFConfiguration.value = com.google.gson.JsonParser.parseReader(metricsJsonReader);
                    continue;
                }
                // Reads the kind the same way the mode is read: a string or number token, handed
                // to ConfigKind.parse.
                waFConfiguration.kind = ModelTypes.ConfigKind.parse(metricsJsonReader.nextString());
                continue;
            }
            // Reached only for a null value, which nextNull consumes.
            metricsJsonReader.nextNull();
        }
        // endObject needs every member to have been consumed, which the loop ensures by reading,
        // skipping or nulling each value.
        metricsJsonReader.endObject();
        return waFConfiguration;
    }

    /**
     * Writes the three members in the order kind, value, mode. kind and mode must not be null,
     * since toString is called on both.
     */
    private static void writeConfiguration(JsonWriter metricsGsonWriter, WAFConfiguration waFConfiguration) throws IOException {
        adapterState = (adapterSeed + 85) % 128;
        metricsGsonWriter.beginObject();
        // The key names written here must decode to the same text that readConfiguration matches
        // for each field, or written JSON will not read back into the same fields.
        int kindStart = 564428878 - Color.blue(0);
        int kindOffset = View.getDefaultSize(0, 0) + 1633195721;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        short kindShift = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int kindDelta = Color.alpha(0) - 67;
        byte kindMask = (byte) (6 - Color.green(0));
        Object[] kindName = new Object[1];
        decodeString(kindStart, kindOffset, kindShift, kindDelta, kindMask, kindName);
        metricsGsonWriter.name(((String) kindName[0]).intern()).value(waFConfiguration.kind.toString());
        int valueStart = 564428929 - AndroidCharacter.getMirror('0');
        int valueOffset = TextUtils.indexOf("", "", 0, 0) + 1633195729;
        short valueShift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        int valueDelta = View.resolveSize(0, 0) - 66;
        byte valueMask = (byte) (-118 - TextUtils.indexOf("", "", 0, 0));
        Object[] valueName = new Object[1];
        decodeString(valueStart, valueOffset, valueShift, valueDelta, valueMask, valueName);
        // jsonValue writes the text verbatim, without checking it, so the string form of value
        // must already be valid JSON. A null value becomes the text "null" through String.valueOf,
        // which writes a JSON null.
        metricsGsonWriter.name(((String) valueName[0]).intern()).jsonValue(String.valueOf(waFConfiguration.value));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int modeStart = 564428885 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int modeOffset = 1633195728 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        short modeShift = (short) (MotionEvent.axisFromString("") + 1);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int modeDelta = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 68;
        byte modeMask = (byte) (-40 - (ViewConfiguration.getPressedStateDuration() >> 16));
        Object[] modeName = new Object[1];
        decodeString(modeStart, modeOffset, modeShift, modeDelta, modeMask, modeName);
        metricsGsonWriter.name(((String) modeName[0]).intern()).value(waFConfiguration.mode.toString());
        metricsGsonWriter.endObject();
        int nextState = adapterState + 45;
        adapterSeed = nextState % 128;
        if (nextState % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string from the key tables and stores it in result[0].
    private static void decodeString(int initialValue, int charOffset, short shift, int delta, byte mask, Object[] result) {
        // Every failure, including an exception from a reflected helper or an index outside a
        // table, leaves through sneakyThrow unchecked. The caller does not have to declare it.
        try {
            // The shared state carries the read position, the previous and current characters and
            // the loop index, between helper o and the loop below.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = lengthKey;
            Throwable failure;
            // Every failure inside this block sets failure and breaks out to the rethrow code
            // after it. Success stores the result and returns from inside the block.
            decode: {
                Object[] lengthArgs;
                Map map;
                Object cached;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = key;
                    lengthArgs[0] = delta;
                    map = MethodRegistry.methodCache;
                    // The same cache key is used for helper n here and when the table index is
                    // computed below. Whichever load runs first serves both, so the two loads must
                    // resolve to the same method.
                    cached = map.get(-1827676692);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (cached == null) {
                        int argb = Color.argb(0, 0, 0, 0);
                        int classKey = (ViewConfiguration.getPressedStateDuration() >> 16) + 42;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        cached = ((Class) MethodRegistry.loadClass(argb, classKey,
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 63063))).getMethod("n", intType, intType);
                        map.put(-1827676692, cached);
                    }
                    // Helper n maps delta and lengthKey to the string length. The result -1 means
                    // the length must be read from a table instead.
                    length = (Integer) ((Method) cached).invoke(null, lengthArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int fromTable;
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // Each byte goes through helper l into a fresh array, so byteTable itself is
                    // never changed.
                    byte[] table = byteTable;
                    if (table != null) {
                        decodeState = (decodeSeed + 25) % 128;
                        int tableLength = table.length;
                        byte[] decodedTable = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decodeState = (decodeSeed + 79) % 128;
                            byte encoded = table[index];
                            byte plain;
                            try {
                                Object[] byteArgs = {(int) encoded};
                                Map byteMap = MethodRegistry.methodCache;
                                Object byteMethod = byteMap.get(47830315);
                                if (byteMethod == null) {
                                    int classIndex = 288 - (KeyEvent.getMaxKeyCode() >> 16);
                                    int classKey = TextUtils.indexOf("", '0') + 43;
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    byteMethod = ((Class) MethodRegistry.loadClass(classIndex, classKey,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1))).getMethod("l", intType);
                                    byteMap.put(47830315, byteMethod);
                                }
                                plain = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decodedTable[index] = plain;
                        }
                        table = decodedTable;
                    }
                    if (table != null) {
                        byte[] rawTable = byteTable;
                        int offset = tableOffset;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = offset;
                            indexArgs[0] = initialValue;
                            Map indexMap = MethodRegistry.methodCache;
                            Object indexMethod = indexMap.get(-1827676692);
                            if (indexMethod == null) {
                                int classIndex = ViewConfiguration.getScrollBarSize() >> 8;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                indexMethod = ((Class) MethodRegistry.loadClass(classIndex,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 41,
                                        (char) (63064 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
                                        .getMethod("n", intType, intType);
                                indexMap.put(-1827676692, indexMethod);
                            }
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // The length is the raw table byte at the index that helper n computed,
                        // XOR-unmasked with the constant and offset by the unmasked lengthKey,
                        // then truncated to a byte.
                        length = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0x675cb6584e8842a0L)
                                + (int) (lengthKey ^ 0x675cb6584e8842a0L));
                    } else {
                        length = (short) ((short) (int) (shortTable[initialValue
                                + (int) (tableOffset ^ 0x675cb6584e8842a0L)] ^ 0x675cb6584e8842a0L)
                                + (int) (lengthKey ^ 0x675cb6584e8842a0L));
                    }
                }
                // A length of zero or less skips all decoding, so result[0] becomes the empty
                // string.
                if (length > 0) {
                    int nextSeed = decodeState + 123;
                    decodeSeed = nextSeed % 128;
                    int start;
                    int adjust;
                    // The start position depends on the parity of the counter as well as on
                    // initialValue and length. adjust adds one more when the length came from a
                    // table.
                    if (nextSeed % 2 == 0) {
                        start = (initialValue / length << 5) / (int) (tableOffset * 7448028374154887840L);
                        if (fromTable == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        start = initialValue + length - 2 + (int) (tableOffset ^ 0x675cb6584e8842a0L);
                        if (fromTable == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    state.position = start + adjust;
                    int charKey = builderKey;
                    Object appended;
                    try {
                        Object[] builderArgs = new Object[4];
                        builderArgs[3] = builder;
                        builderArgs[2] = charKey;
                        builderArgs[1] = charOffset;
                        builderArgs[0] = state;
                        Map builderMap = MethodRegistry.methodCache;
                        Object builderMethod = builderMap.get(2062258109);
                        if (builderMethod == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            builderMethod = ((Class) MethodRegistry.loadClass((globalActionKeyTimeout < 0L
                                    ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 287,
                                    Gravity.getAbsoluteGravity(0, 0) + 42, (char) KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("o", Object.class, intType, intType, Object.class);
                            builderMap.put(2062258109, builderMethod);
                        }
                        // Helper o gets the state, charOffset, builderKey and the builder, and
                        // returns the builder. state.current, as that call leaves it, is appended
                        // as the first character.
                        appended = ((Method) builderMethod).invoke(null, builderArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decodedTable = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decodedTable[index] = (byte) (int) (table[index] ^ 0x675cb6584e8842a0L);
                        }
                        table = decodedTable;
                    }
                    int index;
                    int useBytes;
                    if (table != null) {
                        index = 1;
                        useBytes = 1;
                    } else {
                        index = 1;
                        useBytes = 0;
                    }
                    // The loop adds the characters for indices 1 to length - 1. Together with the
                    // first, that gives length characters in all. For example, a length of 3
                    // appends the first character and then two more, and moves the position down
                    // by two.
                    while (true) {
                        state.index = index;
                        if (state.index >= length) {
                            break;
                        }
                        if (useBytes != 0) {
                            // Each character is the previous character plus the table entry at
                            // position, after adding shift and XOR-ing with mask. position is
                            // decremented, so the table is read backwards. A position that runs
                            // below zero throws and leaves through sneakyThrow.
                            byte encoded = (byte) (int) (byteTable[state.position--] ^ 0x675cb6584e8842a0L);
                            state.current = (char) (state.previous + ((byte) (encoded + shift) ^ mask));
                        } else {
                            short encoded = (short) (int) (shortTable[state.position--] ^ 0x675cb6584e8842a0L);
                            state.current = (char) (state.previous + ((short) (encoded + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        index = state.index + 1;
                    }
                }
                // Callers take the text from result[0] and intern it before use.
                result[0] = builder.toString();
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown instead to surface the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        adapterState = (adapterSeed + 87) % 128;
        WAFConfiguration configuration = readConfiguration(jsonReader);
        int nextState = adapterState + 59;
        adapterSeed = nextState % 128;
        if (nextState % 2 != 0) {
            throw null;
        }
        return configuration;
    }

    @Override
    public final void write(JsonWriter metricsGsonWriter, Object value) throws IOException {
        int nextState = adapterSeed + 11;
        adapterState = nextState % 128;
        int parity = nextState % 2;
        writeConfiguration(metricsGsonWriter, (WAFConfiguration) value);
        if (parity == 0) {
            throw null;
        }
        adapterState = (adapterSeed + 63) % 128;
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable escape without a throws
     * clause. No RuntimeException is ever returned; the return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

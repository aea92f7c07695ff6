/*
 * Converts a two-string value pair to and from a JSON object for Gson. The public read and write
 * overrides hand off to readValues and writeValues, which match or emit the two member names.
 * Those names are not stored as literals: each one is rebuilt at call time by decode, which runs
 * 16 rounds of a block cipher per two-char block, each round through a static method looked up by
 * reflection and kept in ReflectionCache.methodCache. Several static int counters (phase,
 * nextPhase, stage, cursor) are rewritten modulo 128 on most calls and are shared by every
 * instance and thread.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.internal.ReflectionCache;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.runtime.decoder.DecodeCursor;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Raw Gson adapter whose values are ValuePair instances; the static char keys feed the round mixes
 * in decode.
 */
public final class ValuePairAdapter extends TypeAdapter {
    private static int nextPhase;
    private static int phase = 1;
    private static char keyA = '\u4adc';
    private static char keyB = '\ubb94';
    private static int stage = 1;
    private static char keyC = '\udf3a';
    private static int cursor;
    private static char keyD = '\ud701';

    // Decrypts an obfuscated string in two-char blocks; each cipher round runs through a reflectively loaded helper.
    private static void decode(String str, int length, Object[] out) {
        try {
            // phase stays within 0..127 because every later write to it is reduced modulo 128.
            int seed = phase + 63;
            nextPhase = seed % 128;
            Object source;
            if (seed % 2 != 0) {
                int unused = 83 / 0;
                if (str == null) {
                    source = str;
                } else {
                    source = str.toCharArray();
                    phase = (nextPhase + 71) % 128;
                }
            } else if (str == null) {
                source = str;
            } else {
                source = str.toCharArray();
                phase = (nextPhase + 71) % 128;
            }
            // A null str reaches this cast as null, so the input.length read below throws
            // NullPointerException, and the outer catch rethrows it.
            char[] input = (char[]) source;
            DecodeCursor position = new DecodeCursor();
            char[] output = new char[input.length];
            position.index = 0;
            char[] block = new char[2];
            // Blocks are read two chars at a time, so input must have an even length. The blocks
            // from the strings in this class are 6 and 4 chars, giving three and two blocks.
            while (position.index < input.length) {
                int index = position.index;
                block[0] = input[index];
                index++;
                block[1] = input[index];
                // Per-block round state. It starts at 58224 and drops by 40503 each round with no
                // char wrap: 17721 after one round, -22782 after two.
                int sum = 58224;
                try {
                    for (int round = 0; round < 16; round++) {
                        char right = block[1];
                        char left = block[0];
                        // The first half-round mixes the left char with the running sum and keyA
                        // (reduced through the long mask to a char); the helper then combines
                        // these with the right char and keyC.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyA ^ 0xff7c16d4295f1bf0L);
                        int shifted = left >>> 5;
                        char roundKey = keyC;
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(-725252154);
                        Class<Integer> intType = int.class;
                        // The helper is resolved only once per key; later rounds and calls reuse
                        // the cached Method. The loadClass arguments come from platform calls.
                        if (method == null) {
                            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                            int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 42;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(normalizeMetaState, classId,
                                    (char) (63065
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                    .getMethod("h", intType, intType, intType, intType);
                            map.put(-725252154, method);
                        }
                        char charValue = (Character) ((Method) method).invoke(null, args);
                        // The result replaces the right char, and the second half-round feeds it
                        // back against the old left char with keyD and keyB.
                        block[1] = charValue;
                        char other = block[0];
                        int mixed2 = charValue + sum ^ (charValue << 4) + (char) (int) (keyD ^ 0xff7c16d4295f1bf0L);
                        int shifted2 = charValue >>> 5;
                        char roundKey2 = keyB;
                        Object[] args2 = new Object[4];
                        args2[3] = (int) roundKey2;
                        args2[2] = shifted2;
                        args2[1] = mixed2;
                        args2[0] = (int) other;
                        // The same cache key as the first lookup, so this branch loads the class
                        // only if that entry is still absent.
                        Object method2 = map.get(-725252154);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0)
                                    + 20 >> 6, 41 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (63064 - TextUtils.indexOf("", "")))).getMethod("h", intType, intType, intType, intType);
                            map.put(-725252154, method2);
                        }
                        char charValue2 = (Character) ((Method) method2).invoke(null, args2);
                        block[0] = charValue2;
                        sum -= 40503;
                        nextPhase = (phase + 99) % 128;
                    }
                    // The decoded pair is written at the same offset it was read from, so output
                    // mirrors input position for position.
                    int start = position.index;
                    output[start] = block[0];
                    output[start + 1] = block[1];
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = position;
                    advanceArgs[0] = position;
                    Map cache = ReflectionCache.methodCache;
                    // Method "j" is handed the cursor object twice. The while loop can end only if
                    // this call moves position.index forward, since nothing else here changes it.
                    Object advance = cache.get(-85436860);
                    if (advance == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int classOffset = 183 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int classId = 49 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        advance = ((Class) ReflectionCache.loadClass(classOffset, classId,
                                (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                                .getMethod("j", Object.class, Object.class);
                        cache.put(-85436860, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap exceptions thrown by the helper. The cause is rethrown
                    // where one exists, so callers see the helper's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                nextPhase = (phase + 89) % 128;
            }
            // Only the first length chars are kept. length must not exceed the input length, or
            // the String constructor throws.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // Every failure leaves through rethrow unchanged, so checked exceptions escape without
            // a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads one JSON object. A member name is remembered until the value after it is consumed.
     */
    private static ValuePair readValues(JsonReader jsonReader) throws IOException {
        ValuePair result = new ValuePair();
        jsonReader.beginObject();
        String nextName = null;
        while (jsonReader.hasNext()) {
            cursor = (stage + 19) % 128;
            JsonToken token = jsonReader.peek();
            JsonToken nameToken = JsonToken.NAME;
            int fieldIndex = 0;
            // A NAME token only updates nextName. The loop then goes round again to read that
            // member's value.
            if (token == nameToken) {
                int step = stage + 107;
                cursor = step % 128;
                if (step % 2 != 0) {
                    nextName = jsonReader.nextName();
                    int unused = 96 / 0;
                    continue;
                }
                nextName = jsonReader.nextName();
                continue;
            }
            // Null values are consumed with nextNull and leave the field at its default.
            if (nextName != null && token != JsonToken.NULL) {
                // hashCode only narrows the choice. equals against the decoded name then confirms
                // it, so a different name with the same hash is routed to skipValue.
                int hashCode = nextName.hashCode();
                if (hashCode != 3206119) {
                    if (hashCode == 100358090) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The decoded-length argument is 4 plus the sign of a platform timeout.
                        int keyLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4;
                        Object[] decoded = new Object[1];
                        decode("\u93b3\u236a\u539e\u172f\u79ec\u711d", keyLength, decoded);
                        // On a match fieldIndex stays 0, which routes the value into first.
                        if (nextName.equals(((String) decoded[0]).intern())) {
                            stage = (cursor + 99) % 128;
                        } else {
                            fieldIndex = -1;
                        }
                    } else {
                        fieldIndex = -1;
                    }
                } else {
                    int keyLength = (ViewConfiguration.getTapTimeout() >> 16) + 4;
                    Object[] decoded = new Object[1];
                    decode("\uf62b\u8fd4\u5eaa\u37e0", keyLength, decoded);
                    // A match here sets fieldIndex to 1, which routes the value into second.
                    if (nextName.equals(((String) decoded[0]).intern())) {
                        stage = (cursor + 123) % 128;
                        fieldIndex = 1;
                    } else {
                        fieldIndex = -1;
                    }
                }
                if (fieldIndex != 0) {
                    if (fieldIndex != 1) {
                        // Members with any other name are skipped whole, including nested objects
                        // or arrays.
                        jsonReader.skipValue();
                        continue;
                    }
                    // nextString is used for both fields, so a non-string value other than a
                    // number makes JsonReader throw.
                    result.second = jsonReader.nextString();
                    continue;
                }
                result.first = jsonReader.nextString();
                cursor = (stage + 117) % 128;
                continue;
            }
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return result;
    }

    /**
     * Always emits both members, first and then second, using the same decoded names that
     * readValues matches.
     */
    private static void writeValues(JsonWriter jsonWriter, ValuePair pair) throws IOException {
        cursor = (stage + 31) % 128;
        jsonWriter.beginObject();
        int firstLength = 5 - TextUtils.getOffsetAfter("", 0);
        Object[] firstName = new Object[1];
        decode("\u93b3\u236a\u539e\u172f\u79ec\u711d", firstLength, firstName);
        // A null first is passed to value(String), which JsonWriter writes as a JSON null.
        jsonWriter.name(((String) firstName[0]).intern()).value(pair.first);
        float minVolume = AudioTrack.getMinVolume();
        // Length is 4 plus the sign of AudioTrack.getMinVolume(), so it depends on that platform
        // value.
        int secondLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 4;
        Object[] secondName = new Object[1];
        decode("\uf62b\u8fd4\u5eaa\u37e0", secondLength, secondName);
        jsonWriter.name(((String) secondName[0]).intern()).value(pair.second);
        jsonWriter.endObject();
        cursor = (stage + 79) % 128;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Reading delegates fully to readValues; the counter updates around it do not touch the
        // returned pair.
        stage = (cursor + 11) % 128;
        ValuePair result = readValues(jsonReader);
        int step = stage + 105;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        stage = (cursor + 119) % 128;
        // The cast throws ClassCastException for any object that is not a ValuePair.
        writeValues(jsonWriter, (ValuePair) obj);
        int step = stage + 5;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable is thrown as is.
        throw (T) thrown;
    }
}

/*
 * Converts a ChallengeRequest to and from JSON with Gson's streaming reader and writer. Reading
 * walks one object token by token, maps each key to a field index through its hash and a string
 * comparison, and hands nested values to Gson adapters for the challenge, signal and configuration
 * types. Writing emits eight keys in a fixed order and sends list fields through writeList. Key
 * names come from unscramble, which runs sixteen mixing rounds over each pair of input chars
 * through methods that are looked up by reflection and cached. The static seed counters are read
 * and updated on most paths, and every instance shares them.
 */
package com.amazonaws.waf.mobilesdk.challenge;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.reflection.ReflectionCache;
import com.strings.decode.DecodeCursor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChallengeRequestAdapter extends TypeAdapter {
    /**
     * Supplies the adapters for nested values on both paths; getAdapter is called at each use
     * rather than cached here.
     */
    private Gson gson;

    public ChallengeRequestAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Packs this adapter and the reader into an array for the static form; the two constants
        // and the identity hash are passed, but that method never reads them.
        return read(new Object[]{this, reader}, 1631298089, -1631298089, System.identityHashCode(this));
    }

    public static Object read(Object[] args, int i, int i2, int i3) throws IOException {
        ChallengeRequestAdapter challengeRequestAdapter = (ChallengeRequestAdapter) args[0];
        JsonReader reader = (JsonReader) args[1];
        // seedB starts at 1, so on a first call i4 is 22 and seedA becomes 22, and the even value
        // skips the first branch; i5 is then 59, which is odd, so the parsed request is returned.
        int i4 = seedB + 21;
        seedA = i4 % 128;
        if (i4 % 2 != 0) {
            challengeRequestAdapter.readChallengeRequest(reader);
            throw null;
        }
        ChallengeRequest readChallengeRequest = challengeRequestAdapter.readChallengeRequest(reader);
        int i5 = seedA + 37;
        seedB = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return readChallengeRequest;
    }

    /**
     * Builds the request from one JSON object. Keys that are absent leave their fields at Java
     * defaults, keys that are not recognised are skipped, and a JSON null value is consumed
     * without assigning anything.
     */
    private ChallengeRequest readChallengeRequest(JsonReader reader) throws IOException {
        ChallengeRequest challengeRequest = new ChallengeRequest();
        reader.beginObject();
        // Keeps the last key read and is not reset after its value, so each value is matched
        // against the key that came just before it.
        String fieldName = null;
        while (reader.hasNext()) {
            JsonToken token = reader.peek();
            // A NAME token only records the key and then loops, so the next pass sees that key's
            // value.
            if (token == JsonToken.NAME) {
                int i2 = seedA + 87;
                seedB = i2 % 128;
                if (i2 % 2 == 0) {
                    reader.nextName();
                    throw null;
                }
                fieldName = reader.nextName();
                continue;
            }
            if (fieldName != null) {
                seedB = (seedA + 85) % 128;
                if (token != JsonToken.NULL) {
                    // Uses a two-step lookup: the hash narrows the key to one case, and equals
                    // against the decoded name confirms it, so two keys that share a hash are
                    // never confused. A miss sets i to -1, which the second switch skips.
                    int hashCode = fieldName.hashCode();
                    // Starts at 6 because a match in the 166968901 case leaves i unchanged, so
                    // that key fills existingToken.
                    int i = 6;
                    switch (hashCode) {
                        case -1357712437:
                            // With the unspecified measure mode, View.resolveSize(0, 0) gives 0,
                            // so the decoded name is cut to 6 chars.
                            int resolveSize = 6 - View.resolveSize(0, 0);
                            Object[] decoded = new Object[1];
                            unscramble("", resolveSize, decoded);
                            if (fieldName.equals(((String) decoded[0]).intern())) {
                                i = 3;
                                break;
                            }
                            i = -1;
                            break;
                        case -1326197564:
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // elapsedRealtimeNanos is positive on a running device, so the sign
                            // expression gives 1 and the length is 6.
                            int i3 = ((elapsedRealtimeNanos > 0L ? 1 : (elapsedRealtimeNanos == 0L ? 0 : -1)) < 0 ? -1 : ((elapsedRealtimeNanos == 0L ? 0 : 1) == 0 ? 0 : 1)) + 5;
                            Object[] decoded2 = new Object[1];
                            unscramble("", i3, decoded2);
                            if (fieldName.equals(((String) decoded2[0]).intern())) {
                                // The parity of seedB + 57 picks the field for this key: an odd
                                // value selects index 5 (signals) and an even value selects index
                                // 4 (domain).
                                int i4 = seedB + 57;
                                seedA = i4 % 128;
                                if (i4 % 2 != 0) {
                                    i = 5;
                                    break;
                                }
                                i = 4;
                                break;
                            }
                            i = -1;
                            break;
                        case 166968901:
                            // makeMeasureSpec(0, 0) is 0, so the length here is 14.
                            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0) + 14;
                            Object[] decoded3 = new Object[1];
                            unscramble("", makeMeasureSpec, decoded3);
                            if (!fieldName.equals(((String) decoded3[0]).intern())) {
                                i = -1;
                                break;
                            }
                            break;
                        case 955826371:
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // The global action key timeout is positive, so the sign expression is
                            // 1 and the length is 8 - 1 = 7.
                            int i6 = 8 - ((globalActionKeyTimeout > 0L ? 1 : (globalActionKeyTimeout == 0L ? 0 : -1)) < 0 ? -1 : ((globalActionKeyTimeout == 0L ? 0 : 1) == 0 ? 0 : 1));
                            Object[] decoded4 = new Object[1];
                            unscramble("", i6, decoded4);
                            if (fieldName.equals(((String) decoded4[0]).intern())) {
                                seedB = (seedA + 111) % 128;
                                i = 7;
                                break;
                            }
                            i = -1;
                            break;
                        case 1402633315:
                            // normalizeMetaState(0) returns 0, which gives a length of 9.
                            int normalizeMetaState = 9 - KeyEvent.normalizeMetaState(0);
                            Object[] decoded5 = new Object[1];
                            unscramble("", normalizeMetaState, decoded5);
                            if (fieldName.equals(((String) decoded5[0]).intern())) {
                                seedA = (seedB + 23) % 128;
                                i = 0;
                                break;
                            }
                            i = -1;
                            break;
                        case 1491946873:
                            int gidForName = 7 - android.os.Process.getGidForName("");
                            Object[] decoded6 = new Object[1];
                            unscramble("", gidForName, decoded6);
                            if (fieldName.equals(((String) decoded6[0]).intern())) {
                                i = 1;
                                break;
                            }
                            i = -1;
                            break;
                        case 1536908355:
                            // The edge slop is a small pixel count, so shifting it right by 16
                            // gives 0 and the length is 8.
                            int edgeSlop = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
                            Object[] decoded7 = new Object[1];
                            unscramble("", edgeSlop, decoded7);
                            if (fieldName.equals(((String) decoded7[0]).intern())) {
                                i = 2;
                                break;
                            }
                            i = -1;
                            break;
                        case 2088265419:
                            int lastIndexOf = 8 + TextUtils.lastIndexOf("", '0');
                            Object[] decoded8 = new Object[1];
                            unscramble("", lastIndexOf, decoded8);
                            if (fieldName.equals(((String) decoded8[0]).intern())) {
                                seedA = (seedB + 41) % 128;
                                i = 5;
                                break;
                            }
                            i = -1;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    // Maps the index to a field: 0 challenge, 1 solution, 2 checksum, 3 client, 4
                    // domain, 5 signals, 6 existingToken, 7 metrics. Any other index skips the
                    // value, so unknown keys do not stop parsing.
                    switch (i) {
                        case 0:
                            // Gson's adapter for the nested type consumes the whole value, braces
                            // included, which leaves the reader at the next key.
                            challengeRequest.challenge = this.gson.getAdapter(com.amazonaws.waf.mobilesdk.publicmodel.Challenge.class).read(reader);
                            continue;
                        case 1:
                            challengeRequest.solution = reader.nextString();
                            continue;
                        case 2:
                            challengeRequest.checksum = reader.nextString();
                            continue;
                        case 3:
                            challengeRequest.client = reader.nextString();
                            continue;
                        case 4:
                            challengeRequest.domain = reader.nextString();
                            continue;
                        case 5:
                            // A fresh list replaces any earlier one, so if the key repeats, only
                            // the elements of the last array are kept.
                            reader.beginArray();
                            challengeRequest.signals = new ArrayList<>();
                            while (reader.hasNext()) {
                                int i8 = seedA + 23;
                                seedB = i8 % 128;
                                if (i8 % 2 == 0) {
                                    challengeRequest.signals.add(this.gson.getAdapter(Signal.class).read(reader));
                                    int i9 = 45 / 0;
                                } else {
                                    challengeRequest.signals.add(this.gson.getAdapter(Signal.class).read(reader));
                                }
                            }
                            reader.endArray();
                            continue;
                        case 6:
                            challengeRequest.existingToken = reader.nextString();
                            continue;
                        case 7:
                            // Follows the same array pattern as signals, with WAFConfiguration
                            // elements read by Gson's adapter.
                            reader.beginArray();
                            challengeRequest.metrics = new ArrayList<>();
                            while (reader.hasNext()) {
                                challengeRequest.metrics.add(this.gson.getAdapter(WAFConfiguration.class).read(reader));
                            }
                            reader.endArray();
                            continue;
                        default:
                            // skipValue consumes a whole value, nested or not, which keeps the
                            // reader aligned on the next key.
                            reader.skipValue();
                            continue;
                    }
                }
            }
            // Reached when the value is JSON null; nextNull consumes it, and the field keeps its
            // default.
            reader.nextNull();
        }
        // Succeeds only once the loop has consumed every member, so that the reader sits at the
        // closing brace.
        reader.endObject();
        return challengeRequest;
    }

    // Counters whose parity guards branches that are never meant to run.
    private static int seedA = 0;
    /**
     * Fixed 16-bit key values for the mixing rounds in unscramble: keyA and keyB enter through an
     * XOR with a 64-bit constant that is cut to a char, while keyC and keyD are passed straight to
     * the reflected call.
     */
    private static char keyA = 65042;
    private static char keyC = 17456;
    /**
     * Used only inside unscramble, apart from the parser's seedA and seedB.
     */
    private static int decodeSeedA;
    private static int decodeSeedB = 1;
    private static char keyB = 40414;
    private static char keyD = 37657;
    private static int seedB = 1;

    // Decodes an obfuscated string into result[0], cut to the given length.
    private static void unscramble(String str, int length, Object[] result) {
        try {
            // decodeSeedA is never assigned in this class, so it stays 0 and decodeSeedB becomes
            // 77 here. On a non-null input, i then becomes 93, which is odd, so the toCharArray
            // path runs.
            int i = decodeSeedA;
            decodeSeedB = (i + 77) % 128;
            Object source;
            if (str != null) {
                i += 93;
                decodeSeedB = i % 128;
                if (i % 2 == 0) {
                    str.toCharArray();
                    throw null;
                }
                source = str.toCharArray();
            } else {
                source = str;
            }
            char[] charArray = (char[]) source;
            DecodeCursor cursor = new DecodeCursor();
            char[] decoded = new char[charArray.length];
            cursor.position = 0;
            char[] pair = new char[2];
            decodeSeedB = (decodeSeedA + 43) % 128;
            // Takes the input two chars at a time and writes each mixed pair back at the same
            // positions, so the output length matches the input. The input length must be even,
            // since each step also reads position + 1.
            while (cursor.position < charArray.length) {
                pair[0] = charArray[cursor.position];
                pair[1] = charArray[cursor.position + 1];
                try {
                    // sum starts at 58224 and drops by 40503 in each of the 16 rounds, so it is
                    // already negative after two rounds (17721, then -22782); all of the mixing is
                    // int arithmetic, so this is allowed.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        decodeSeedB = (decodeSeedA + 85) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Because + binds tighter than ^, this evaluates as (left + sum) ^ ((left
                        // << 4) + the keyA term).
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyA ^ 0xff7c16d4295f1bf0L);
                        int shifted = left >>> 5;
                        // The combining step is a static method taking four ints, fetched by
                        // reflection and cached in ReflectionCache.methodCache under a fixed key;
                        // the second half uses the same key, so once the cache is filled both
                        // lookups skip reflection.
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(-725252154);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16, 90 - AndroidCharacter.getMirror('0'), (char) (63065 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                    .getMethod("", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                            map.put(-725252154, method);
                        }
                        // The right half is replaced by the method's result from the old right,
                        // the mixed value, the shifted left and keyC; the left half then gets the
                        // same treatment using the new right and keyD.
                        pair[1] = (Character) ((Method) method).invoke(null, Integer.valueOf(right), Integer.valueOf(mixed), Integer.valueOf(shifted), Integer.valueOf(keyC));
                        char left2 = pair[0];
                        char right2 = pair[1];
                        int mixed2 = right2 + sum ^ (right2 << 4) + (char) (int) (keyB ^ 0xff7c16d4295f1bf0L);
                        int shifted2 = right2 >>> 5;
                        Object method2 = map.get(-725252154);
                        if (method2 == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int classIndex = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                            int classOffset = 41 - TextUtils.lastIndexOf("", '0', 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method2 = ((Class) ReflectionCache.loadClass(classIndex, classOffset, (char) (63065 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                    .getMethod("", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                            map.put(-725252154, method2);
                        }
                        pair[0] = (Character) ((Method) method2).invoke(null, Integer.valueOf(left2), Integer.valueOf(mixed2), Integer.valueOf(shifted2), Integer.valueOf(keyD));
                        sum -= 40503;
                    }
                    // Writes the pair back, then calls a reflected two-argument method with the
                    // cursor as both arguments; that call is what moves cursor.position forward,
                    // since the loop never increments it.
                    int position = cursor.position;
                    decoded[position] = pair[0];
                    decoded[position + 1] = pair[1];
                    Map cursorMap = ReflectionCache.methodCache;
                    Object advance = cursorMap.get(-85436860);
                    if (advance == null) {
                        advance = ((Class) ReflectionCache.loadClass(182 - View.resolveSize(0, 0), 49 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) Color.alpha(0)))
                                .getMethod("", Object.class, Object.class);
                        cursorMap.put(-85436860, advance);
                    }
                    Object[] cursorArgs = new Object[2];
                    cursorArgs[0] = cursor;
                    cursorArgs[1] = cursor;
                    ((Method) advance).invoke(null, cursorArgs);
                } catch (Throwable e) {
                    // Reflection wraps failures from the invoked method in
                    // InvocationTargetException, and rethrowing the cause surfaces the real
                    // exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Keeps only the first length chars, so length must not exceed the input length, or
            // the String constructor throws.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave a method that declares no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        // Casts to ChallengeRequest, so passing any other type fails with ClassCastException.
        seedB = (seedA + 123) % 128;
        writeChallengeRequest(writer, (ChallengeRequest) obj);
        int i = seedA + 89;
        seedB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Writes every key even when its value is null; for the string values, JsonWriter then writes
     * null or drops the pair, depending on its serializeNulls setting.
     */
    private void writeChallengeRequest(JsonWriter writer, ChallengeRequest challengeRequest) throws IOException {
        seedA = (seedB + 101) % 128;
        writer.beginObject();
        // complexToFloat(0) is 0.0, so the length is 9.
        int complexToFloat = (int) (TypedValue.complexToFloat(0) + 9.0f);
        Object[] decoded = new Object[1];
        unscramble("", complexToFloat, decoded);
        writer.name(((String) decoded[0]).intern());
        this.gson.getAdapter(com.amazonaws.waf.mobilesdk.publicmodel.Challenge.class).write(writer, challengeRequest.challenge);
        int lastIndexOf = 9 + TextUtils.lastIndexOf("", '0', 0);
        Object[] decoded2 = new Object[1];
        unscramble("", lastIndexOf, decoded2);
        writer.name(((String) decoded2[0]).intern()).value(challengeRequest.solution);
        int capsMode = 8 + TextUtils.getCapsMode("", 0, 0);
        Object[] decoded3 = new Object[1];
        unscramble("", capsMode, decoded3);
        writer.name(((String) decoded3[0]).intern()).value(challengeRequest.checksum);
        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the length is 6.
        int rgb = 16777222 + Color.rgb(0, 0, 0);
        Object[] decoded4 = new Object[1];
        unscramble("", rgb, decoded4);
        writer.name(((String) decoded4[0]).intern()).value(challengeRequest.client);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int cpuTimeLength = 7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] decoded5 = new Object[1];
        unscramble("", cpuTimeLength, decoded5);
        writer.name(((String) decoded5[0]).intern()).value(challengeRequest.domain);
        // Key codes stay below 65536, so the shift gives 0 and the length is 7.
        int maxKeyCode = 7 + (KeyEvent.getMaxKeyCode() >> 16);
        Object[] decoded6 = new Object[1];
        unscramble("", maxKeyCode, decoded6);
        writer.name(((String) decoded6[0]).intern());
        // signals must be non-null here, because writeList iterates the list directly.
        writeList(writer, challengeRequest.signals, Signal.class);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is at least 0 and so above -1, which makes the expression 1 and the
        // length 14.
        int threadTimeLength = 15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        Object[] decoded7 = new Object[1];
        unscramble("", threadTimeLength, decoded7);
        writer.name(((String) decoded7[0]).intern()).value(challengeRequest.existingToken);
        // resolveSizeAndState(0, 0, 0) is 0, which gives a length of 7.
        int resolveSizeAndState = 7 - View.resolveSizeAndState(0, 0, 0);
        Object[] decoded8 = new Object[1];
        unscramble("", resolveSizeAndState, decoded8);
        writer.name(((String) decoded8[0]).intern());
        // metrics, like signals, must be non-null for writeList.
        writeList(writer, challengeRequest.metrics, WAFConfiguration.class);
        writer.endObject();
        int i = seedA + 35;
        seedB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Fetches the element adapter once through TypeToken and reuses it for every element; an empty
     * list writes [].
     */
    private <T> void writeList(JsonWriter writer, List<T> list, Class<T> cls) throws IOException {
        seedA = (seedB + 73) % 128;
        writer.beginArray();
        TypeAdapter adapter = this.gson.getAdapter(com.google.gson.reflect.TypeToken.get(cls));
        for (T t : list) {
            seedA = (seedB + 5) % 128;
            adapter.write(writer, t);
        }
        writer.endArray();
        int i = seedB + 123;
        seedA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * The cast to T is erased at run time, so the given Throwable propagates unchanged; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Serializes a ContentEntry to JSON for Gson and refuses to deserialize one. write hands the entry
 * to writeEntry. writeEntry opens an object, writes the label, then writes the content as a nested
 * object of string pairs when it is a Map or as one string field when it is a String, and rejects
 * any other content with IllegalArgumentException. read always ends in readUnsupported, which
 * throws UnsupportedOperationException. Every property name and error message comes from
 * decodeString, which runs each pair of input characters through sixteen rounds of a reflectively
 * resolved method and then cuts the output to a requested length.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.reflect.ReflectionCache;
import com.decoder.state.PairDecodeState;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public final class ContentEntryAdapter extends TypeAdapter {
    // Counters that only steer the opaque branches of the string decoder.
    private static int decodeCounter;
    private static int decodeOffset = 1;
    // Counters that only steer the opaque branches of read and write.
    private static int flowCounter;
    private static int flowOffset = 1;
    /**
     * The four key characters feed the mixing rounds of decodeString. Each shift key is XORed with
     * a long constant and narrowed to char before it is added to the left-shifted character. Each
     * add key is passed as the last argument of the reflected call, the first key for updating
     * pair[1] and the second for updating pair[0].
     */
    private static char secondShiftKey = '\ua2bb';
    private static char firstShiftKey = '\ua997';
    private static char firstAddKey = '\u7b6f';
    private static char secondAddKey = '\u19d0';

    // Reading is not supported by this adapter.
    private static ContentEntry readUnsupported() {
        // The message length comes from a platform call with constant arguments, so it is the same
        // on every call; decodeString keeps only that many characters.
        int count = 90 - AndroidCharacter.getMirror('0');
        Object[] decoded = new Object[1];
        decodeString("",
                count, decoded);
        String message = ((String) decoded[0]).intern();
        throw new UnsupportedOperationException(message);
    }

    // Decodes an obfuscated string literal two characters at a time and stores the result in out[0].
    private static void decodeString(String str, int count, Object[] out) {
        try {
            decodeOffset = (decodeCounter + 51) % 128;
            // A null input leaves input null, so input.length below throws NullPointerException,
            // which the outer catch passes on unchanged through rethrow.
            char[] input = (char[]) (str != null ? str.toCharArray() : str);
            PairDecodeState state = new PairDecodeState();
            // Output has the input's length; each finished pair fills the two slots starting at
            // state.position, the index the pair was read from.
            char[] output = new char[input.length];
            state.position = 0;
            char[] pair = new char[2];
            decodeCounter = (decodeOffset + 61) % 128;
            // Each pass of the labelled outer loop handles one pair of characters. The inner loop
            // runs the rounds for that pair, then either advances the state and continues pairs,
            // or breaks out carrying the failure that stopped it.
            pairs: while (true) {
                int position = state.position;
                if (position >= input.length) {
                    break;
                }
                int next = decodeCounter + 65;
                decodeOffset = next % 128;
                int parity = next % 2;
                // sum starts at 58224 and drops by 40503 after each round, giving 58224 in the
                // first round, 17721 in the second and -22782 in the third.
                int sum = 58224;
                int round;
                if (parity == 0) {
                    pair[0] = input[position];
                    pair[0] = input[position >> 1];
                    round = 1;
                } else {
                    pair[0] = input[position];
                    position++;
                    pair[1] = input[position];
                    round = 0;
                }
                Throwable failure;
                while (true) {
                    // A pair that enters at round 0 goes through rounds 0 to 15, sixteen updates
                    // of each character, before it is copied to output.
                    if (round < 16) {
                        decodeOffset = (decodeCounter + 57) % 128;
                        char second = pair[1];
                        char first = pair[0];
                        // Because + binds tighter than ^, this is (first + sum) XOR ((first << 4)
                        // + k), where k is firstShiftKey XORed with the long constant and narrowed
                        // to a char.
                        int firstMixed = first + sum ^ (first << 4) + (char) (int) (firstShiftKey ^ 0xff7c16d4295f1bf0L);
                        int firstShifted = first >>> 5;
                        char firstAdd = firstAddKey;
                        Object[] firstArgs;
                        Map map;
                        Object method;
                        try {
                            firstArgs = new Object[4];
                            firstArgs[3] = (int) firstAdd;
                            firstArgs[2] = firstShifted;
                            firstArgs[1] = firstMixed;
                            firstArgs[0] = (int) second;
                            map = ReflectionCache.methodCache;
                            // Reflected methods are kept in ReflectionCache.methodCache under a
                            // fixed int key, so the class is loaded and the method looked up only
                            // on the first miss; the second update below reads the same entry.
                            method = map.get(-725252154);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char updatedSecond;
                        try {
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L)
                                        + 1, 42 - KeyEvent.getDeadChar(0, 0),
                                        (char) (63064 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                                        .getMethod("", intType, intType, intType, intType);
                                map.put(-725252154, method);
                            }
                            // The null receiver means a static method. Its arguments are the
                            // character being replaced, the mixed term, the shifted term and the
                            // add key. Its result replaces pair[1] before pair[0] is updated from
                            // it, so the two updates in a round must stay in this order.
                            updatedSecond = (Character) ((Method) method).invoke(null, firstArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        pair[1] = updatedSecond;
                        char firstChar = pair[0];
                        // Mirrors the first update with roles swapped: the freshly updated second
                        // character is mixed with the same sum and the second key pair to produce
                        // the new first character.
                        int secondMixed = updatedSecond + sum
                                ^ (updatedSecond << 4) + (char) (int) (secondShiftKey ^ 0xff7c16d4295f1bf0L);
                        int secondShifted = updatedSecond >>> 5;
                        char secondAdd = secondAddKey;
                        char updatedFirst;
                        try {
                            Object[] secondArgs = new Object[4];
                            secondArgs[3] = (int) secondAdd;
                            secondArgs[2] = secondShifted;
                            secondArgs[1] = secondMixed;
                            secondArgs[0] = (int) firstChar;
                            Object cached = map.get(-725252154);
                            if (cached == null) {
                                cached = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                        + 1, 42 - KeyEvent.getDeadChar(0, 0),
                                        (char) (63064 - (ViewConfiguration.getLongPressTimeout() >> 16))))
                                        .getMethod("", intType, intType, intType, intType);
                                map.put(-725252154, cached);
                            }
                            updatedFirst = (Character) ((Method) cached).invoke(null, secondArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        pair[0] = updatedFirst;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After the last round the pair is written back at the index it was read from;
                    // the local position was advanced only to read the second character.
                    int start = state.position;
                    output[start] = pair[0];
                    output[start + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(-85436860);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(181
                                    - TextUtils.lastIndexOf("", '0', 0),
                                    49 - ExpandableListView.getPackedPositionType(0L),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-85436860, method);
                        }
                        // Advances the decoder state to the next pair.
                        ((Method) method).invoke(null, args);
                        continue pairs;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so the cause is thrown when present; otherwise the
                // reflective failure itself is thrown, for example a missing class or method.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first count characters are kept; a count above the input length, or a
            // negative count, makes the String constructor throw StringIndexOutOfBoundsException.
            out[0] = new String(output, 0, count);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes one ContentEntry as a JSON object. The two parity branches take the same steps and
     * differ only in the expression that sets the length of the label's name.
     */
    private static void writeEntry(JsonWriter writer, ContentEntry contentEntry) throws IOException {
        int next = flowCounter + 75;
        flowOffset = next % 128;
        Object content;
        // The labelled block handles the Map case. A Map is written in full and returns from
        // inside the block; breaking out sends any other content to the String handling below.
        mapContent: {
            if (next % 2 == 0) {
                writer.beginObject();
                int count = 5 / Gravity.getAbsoluteGravity(0, 1);
                Object[] decoded = new Object[1];
                decodeString("", count, decoded);
                writer.name(((String) decoded[0]).intern()).value(contentEntry.getLabel());
                // A null content fails this Map test and later the String test as well, so it ends
                // in IllegalArgumentException.
                content = contentEntry.getContent();
                if (!(content instanceof Map)) {
                    break mapContent;
                }
            } else {
                writer.beginObject();
                int count = 4 - Gravity.getAbsoluteGravity(0, 0);
                Object[] decoded = new Object[1];
                decodeString("", count, decoded);
                writer.name(((String) decoded[0]).intern()).value(contentEntry.getLabel());
                content = contentEntry.getContent();
                if (!(content instanceof Map)) {
                    break mapContent;
                }
            }
            flowCounter = (flowOffset + 105) % 128;
            float maxVolume = AudioTrack.getMaxVolume();
            // The count is 6 minus the sign of the maximum volume, so a positive volume gives 5,
            // zero gives 6 and a negative value 7.
            int count = 6 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString("", count, decoded);
            writer.name(((String) decoded[0]).intern());
            writer.beginObject();
            // Each map entry becomes one name/value pair in the nested object. Keys and values are
            // cast to String, so another type raises ClassCastException midway, after earlier
            // entries are already written.
            for (Map.Entry mapping : (Set<Map.Entry>) ((Map) content).entrySet()) {
                writer.name((String) mapping.getKey()).value((String) mapping.getValue());
            }
            writer.endObject();
            // The first endObject closes the nested map object and the second closes the entry
            // object opened at the start.
            writer.endObject();
            return;
        }
        // By now the label is written and the object is still open, so throwing here leaves the
        // writer holding a partial object.
        if (!(content instanceof String)) {
            int count = Drawable.resolveOpacity(0, 0) + 38;
            Object[] decoded = new Object[1];
            decodeString("",
                    count, decoded);
            String message = ((String) decoded[0]).intern();
            throw new IllegalArgumentException(message);
        }
        int count = 4 - ExpandableListView.getPackedPositionChild(0L);
        Object[] decoded = new Object[1];
        decodeString("", count, decoded);
        // Content is fetched a second time and cast to String; only the first result was checked
        // above.
        writer.name(((String) decoded[0]).intern()).value((String) contentEntry.getContent());
        writer.endObject();
    }

    /**
     * Both branches call readUnsupported, which always throws UnsupportedOperationException, so
     * read never returns a value and never touches the reader.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        int next = flowCounter + 91;
        flowOffset = next % 128;
        if (next % 2 == 0) {
            readUnsupported();
            throw null;
        }
        ContentEntry contentEntry = readUnsupported();
        int after = flowOffset + 103;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return contentEntry;
    }

    /**
     * The value is cast to ContentEntry, so any other type raises ClassCastException; a null value
     * fails when writeEntry reads its label after opening the object.
     */
    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        int next = flowCounter + 117;
        flowOffset = next % 128;
        int parity = next % 2;
        writeEntry(writer, (ContentEntry) value);
        if (parity == 0) {
            int trap = 95 / 0;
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

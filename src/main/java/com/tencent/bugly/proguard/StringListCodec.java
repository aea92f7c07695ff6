/*
 * Packs a string list into one "|"-separated string and back: each non-empty value is tagged
 * "origin_", or "base64_" with its Base64 form when it contains the separator, so split can undo
 * join.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public abstract class StringListCodec {

    /**
     * Both equal the 7-character length of the "base64_" and "origin_" tags.
     */
    public static final int BASE64_PREFIX_LENGTH;
    public static final int ORIGIN_PREFIX_LENGTH;

    static {
        BASE64_PREFIX_LENGTH = 7;
        ORIGIN_PREFIX_LENGTH = 7;
    }

    // Joins with "|"; values containing the separator are Base64-encoded.
    public static String join(List<String> values) {
        if (values == null || values.isEmpty()) return "";

        StringBuilder builder = new StringBuilder(256);
        int count = 0;

        for (String value : values) {
            // Null entries add no separator, so ["a", null, "b"] joins to "origin_a|origin_b".
            if (value == null) continue;
            if (count > 0) builder.append("|");

            String result = value;

            if (!value.isEmpty()) {
                if (value.contains("|")) {
                    // Flag 2 is Base64.NO_WRAP, and the Base64 alphabet has no "|", so "a|b"
                    // becomes the single part "base64_YXxi".
                    result = "base64_" + Base64.encodeToString(value.getBytes(), 2);
                } else {
                    result = "origin_".concat(value);
                }
            }

            builder.append(result);
            count++;
        }

        return builder.toString();
    }

    public static List<String> split(String input) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(input)) return results;

        try {
            // The bar is escaped because String.split takes a regex, where a bare "|" means
            // alternation.
            for (String part : input.split("\\|")) {
                String result;
                if (part.startsWith("origin_")) {
                    result = part.substring(ORIGIN_PREFIX_LENGTH);
                } else if (part.startsWith("base64_")) {
                    // A malformed Base64 part throws inside the try, losing it and every later
                    // part while keeping earlier results.
                    result = new String(Base64.decode(part.substring(BASE64_PREFIX_LENGTH), 2));
                } else {
                    result = part;
                }
                results.add(result);
            }
        } catch (Throwable t) {
            // ignore
        }

        return results;
    }
}

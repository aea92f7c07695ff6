/*
 * Stand-in for RMonitor's object/string helper (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** True when text matches the regular expression pattern; an invalid pattern must match exactly. */
    public static boolean matches(String pattern, String text) {
        if (pattern == null || text == null) {
            return false;
        }
        try {
            return Pattern.matches(pattern, text);
        } catch (PatternSyntaxException e) {
            return pattern.equals(text);
        }
    }
}

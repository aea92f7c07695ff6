/*
 * Stand-in for the AWS WAF mobile SDK's com.amazonaws.waf.mobilesdk.reflection.ReflectionRegistry, which no registry
 * serves. In the SDK it caches reflected methods and loads the SDK's hidden helper classes by
 * number (used by TokenManager to decode its hidden strings and reach its hidden helpers).
 * Those hidden classes are not part of this build and are deliberately not rebuilt, so
 * loadClass fails with TypeNotPresentException and nothing is decoded.
 */
package com.amazonaws.waf.mobilesdk.reflection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionRegistry {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    private ReflectionRegistry() {
    }

    public static Object loadClass(int index, int length, char key) {
        throw new TypeNotPresentException("AWS WAF SDK hidden class " + index + "/" + length + "/" + (int) key, null);
    }
}

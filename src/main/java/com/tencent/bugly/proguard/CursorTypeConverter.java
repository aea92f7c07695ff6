/*
 * Converter identified by the type name "cursor", whose convert method first hands its argument to
 * a static helper.
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public final class CursorTypeConverter extends TypeConverter {
    @Override
    public String getTypeName() {
        return "cursor";
    }

    @Override
    public Map convert(Object cursor) {
        com.airbnb.lottie.u3007ou30070Ou30070O_2.O8〇oO8〇88(cursor);
        new HashMap<>();
        // always ends with a NullPointerException
        throw null;
    }
}

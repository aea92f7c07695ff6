/*
 * Writes a map as one JSON object into the given builder, quoting keys and string values without
 * escaping them. Entries come in HashMap iteration order; an empty map gives {}.
 */
package util.android;

import java.util.HashMap;
import java.util.Set;

public abstract class JsonMapWriter {

    public static void appendMap(StringBuilder sb,
                                 HashMap map) {
        sb.append("{");
        boolean first = true;
        String value;
        for(String key : (Set<String>) map.keySet()) {
            // Puts a comma before every entry except the first.
            if(!first) {
                sb.append(",");
            }
            // Each value must be a String or null; any other type throws ClassCastException.
            value = (String) map.get(key);
            sb.append("\"");
            sb.append(key);
            sb.append("\":");
            if(value == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(value);
                sb.append("\"");
            }
            first = false;
        }
        sb.append("}");
    }

}

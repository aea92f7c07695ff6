/*
 * Escapes a string for a JSON string literal by putting a backslash before backslash, double quote
 * and slash, and turning backspace, form feed, newline, carriage return and tab into their short
 * escapes. Null or empty input, and input with no such character, is returned as the very same
 * object.
 */
package util.android;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class JsonEscaper {
    
    public static final Pattern SPECIAL_CHAR_PATTERN =
            Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    
    /**
     * Matches a backslash followed by any single character.
     */
    public static final Pattern DOUBLE_QUOTE_OR_CONTROL_PATTERN =
            Pattern.compile("\\\\.");
    
    public static String escape(String src) {
        
        // TextUtils.isEmpty is true for both null and a zero-length string, so null comes back as
        // null.
        if(!TextUtils.isEmpty(src)) {
            
            Matcher m = SPECIAL_CHAR_PATTERN.matcher(src);
            // The buffer is created only on the first match, so text that needs no escaping is
            // never copied.
            StringBuffer sb = null;
            
            while(m.find()) {
                if(sb == null) {
                    sb = new StringBuffer();
                }
                
                char c = m.group().charAt(0);
                
                switch (c) {
                    case '\\':
                        // appendReplacement reads backslash as an escape, so this replacement,
                        // four backslashes at run time, writes two; the other cases work the same
                        // way, for example a newline becomes a backslash followed by n.
                        m.appendReplacement(sb, "\\\\\\\\");
                        break;
                        
                    case '"':
                        m.appendReplacement(sb, "\\\\\\\"");
                        break;
                        
                    case '/':
                        m.appendReplacement(sb, "\\\\/");
                        break;
                        
                    case '\b':
                        m.appendReplacement(sb, "\\\\b");
                        break;
                        
                    case '\f':
                        m.appendReplacement(sb, "\\\\f");
                        break;
                        
                    case '\n':
                        m.appendReplacement(sb, "\\\\n");
                        break;
                        
                    case '\r':
                        m.appendReplacement(sb, "\\\\r");
                        break;
                        
                    case '\t':
                        m.appendReplacement(sb, "\\\\t");
                        break;
                }
            }
            if(sb != null) {
                // Copies the text that follows the last match.
                m.appendTail(sb);
                src = sb.toString();
            }
        }
        
        return src;
    }

}

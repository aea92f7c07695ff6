/*
 * Encodes bytes as Base64 text and returns null when the input is null.
 */
package util.android;

import android.util.Base64;

public abstract class Base64Util {

    public static String encode(byte[] bytes) {
        if(bytes == null) {
            return null;
        }
        
        // DEFAULT breaks long output into lines.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
    
    public static String encodeWrapped(byte[] bytes) {
        if(bytes == null) {
            return null;
        }
        
        // Output stays on one line and uses the URL-safe alphabet.
        return Base64.encodeToString(bytes,
                Base64.NO_WRAP | Base64.URL_SAFE);
    }

}

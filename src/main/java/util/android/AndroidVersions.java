/*
 * Offers six flags that always return true and three runtime checks of the device's SDK_INT
 * against API levels 29, 30 and 31.
 */
package util.android;

import android.os.Build;

public abstract class AndroidVersions {
    
    public static boolean isLegacyEnabled() {
        return true;
    }
    
    public static boolean isCompatEnabled() {
        return true;
    }
    
    public static boolean isDefaultEnabled() {
        return true;
    }
    
    public static boolean isStrictEnabled() {
        return true;
    }
    
    public static boolean isFallbackEnabled() {
        return true;
    }
    
    public static boolean isCacheEnabled() {
        return true;
    }
    
    /**
     * Reads SDK_INT on the running device, so this is true on level 29 and on every later level.
     */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
    
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }
    
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

}

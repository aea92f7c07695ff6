/*
 * Five non-final ints whose names differ only in a trailing number from 1 to 5. Each is copied
 * from the R.string entry of the same name when the class loads.
 */
package sharedres;

import com.brivetia.R;

/**
 * Texts of the privacy consent popup, copied from R.string at class load.
 */
public abstract class StringIds {
    public static int privacy_content1 = R.string.privacy_content1;
    public static int privacy_content2 = R.string.privacy_content2;
    public static int privacy_content3 = R.string.privacy_content3;
    public static int privacy_content4 = R.string.privacy_content4;
    public static int privacy_content5 = R.string.privacy_content5;
}

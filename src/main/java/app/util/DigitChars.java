/*
 * Helpers for the ASCII digits '0' to '9' and their values.
 */
package app.util;

public abstract class DigitChars
{
    public static final int digitValue(char ch)
    {
        // For example, '7' (55) gives 7; other characters are not checked.
        return (ch - 48);
    }
    
    public static final boolean isDigit(char ch)
    {
        if ('0' <= ch) {
            return (ch < ':');
        }
        return false;
    }
}

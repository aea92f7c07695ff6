/*
 * Converts values to text with format and reads text back into an Object with parse.
 */
package datetime;

public interface ValueFormatter {

    String format(Object formatter);

    Object parse(CharSequence source);

}
